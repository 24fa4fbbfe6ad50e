/*
 * Stores the resumed value in result, sets the top bit of label, and re-enters
 * ConsentGate.runGated with null arguments and this object as its continuation.
 */
package app.ads;

/**
 * Continuation of {@link ConsentGate#runGated}.
 */
public final class LoadContinuation extends qi.c_2 {
    public String tag;
    public Object result;
    public int label;

    public LoadContinuation(final oi.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConsentGate.runGated(null, null, this);
    }
}
