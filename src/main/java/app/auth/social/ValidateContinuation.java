/*
 * The resumption frame for CertificationCheck.findAccount. It keeps a suspend argument across
 * suspension. invokeSuspend records the result, sets the sign bit of label, and re-enters
 * findAccount with this frame alone.
 */
package app.auth.social;

import coroutine.ContinuationBase;

public final class ValidateContinuation extends ContinuationBase {
    public final CertificationCheck owner;
    public Object suspendArg;
    public Object result;
    public int label;

    public ValidateContinuation(CertificationCheck certificationCheck, ContinuationBase completion) {
        super(completion);
        this.owner = certificationCheck;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findAccount(this);
    }
}
