/*
 * Saved state for ReplaceSnsAccount.replaceSnsAccount across suspensions. The provider, token,
 * request object and use case live in fields between resumptions. invokeSuspend stores the resumed
 * value, sets the sign bit of label, and re-enters replaceSnsAccount with a null request and this
 * frame.
 */
package app.auth.social;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import coroutine.ContinuationBase;
import melbera.login.model.SocialProvider;

public final class SocialLinkContinuation extends ContinuationBase {
    public SocialProvider client;
    public final ReplaceSnsAccount owner;
    public Object request;
    public SocialToken socialToken;
    public ReplaceSnsAccount useCase;
    public Object result;
    public int label;

    public SocialLinkContinuation(ReplaceSnsAccount replaceSnsAccount, ContinuationBase completion) {
        super(completion);
        this.owner = replaceSnsAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.replaceSnsAccount(null, this);
    }
}
