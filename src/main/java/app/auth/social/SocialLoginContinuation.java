/*
 * Saved state for SnsLinkNotLoggedInLambda.linkNotLoggedIn across suspensions. The provider,
 * token, request and use case are held in fields while suspended. On resume invokeSuspend records
 * the result, sets the sign bit of label, and calls linkNotLoggedIn again with null and this
 * frame.
 */
package app.auth.social;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import coroutine.ContinuationBase;
import melbera.login.model.SocialProvider;

public final class SocialLoginContinuation extends ContinuationBase {
    public SocialProvider client;
    public final SnsLinkNotLoggedInLambda owner;
    public Object request;
    public SocialToken socialToken;
    public SnsLinkNotLoggedInLambda useCase;
    public Object result;
    public int label;

    public SocialLoginContinuation(SnsLinkNotLoggedInLambda snsLinkNotLoggedInLambda, ContinuationBase completion) {
        super(completion);
        this.owner = snsLinkNotLoggedInLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.linkNotLoggedIn(null, this);
    }
}
