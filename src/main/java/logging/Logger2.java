/*
 * The R8-outlined throw of a Kotlin `when` that met a value none of its branches covers (callers
 * such as app.login.AuthResultContinuation keep a `return null` after it that is never reached).
 */
package logging;

import kotlin.NoWhenBranchMatchedException;

public final class Logger2 {
    private Logger2() {
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
