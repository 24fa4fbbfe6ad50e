/*
 * Stand-in for the box of kotlin.Result, whose constructor and accessors Java source cannot reach
 * (Kotlin names them box-impl, unbox-impl, exceptionOrNull-impl). value is the unboxed result: the
 * value itself, or a kotlin.Result.Failure that holds the exception.
 */
package result;

import kotlin.Result;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    /** The exception of an unboxed result, or null when it holds a value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
