package i5;

import kotlin.NoWhenBranchMatchedException;

/**
 * The R8-outlined throw of a Kotlin `when` that met a value none of its branches covers
 * (app.screen.AccountViewModel.handleResult's third case).
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void report() {
        throw new NoWhenBranchMatchedException();
    }
}
