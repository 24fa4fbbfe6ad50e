/*
 * Keeps owner, result and label for a call to RemoveAdViewModel.handleAdResult; invokeSuspend
 * stores the result, sets label's top bit and calls handleAdResult again with a null ad and this
 * object.
 */
package ad.removal;

public final class LoadContinuation extends tf.c_2 {

    public final RemoveAdViewModel owner;
    public Object result;
    public int label;

    public LoadContinuation(RemoveAdViewModel o, rf.c_2 c) {
        super(c);
        this.owner = o;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RemoveAdViewModel.handleAdResult(this.owner,null, this);
    }
}
