/*
 * The R8-outlined throw of a Kotlin `when` that met a value none of its branches covers (callers
 * such as app.login.SocialLoginSuspendLambda keep a `return null` after it that is never reached).
 */
package util;

import kotlin.NoWhenBranchMatchedException;

public final class Logger2 {
    private Logger2() {
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
