/*
 * The suspension frame for TokenUseCase.execute. The receiver, provider, token and TokenStore
 * fields carry the method's locals between resumptions. invokeSuspend saves the result, sets the
 * sign bit of label, and calls execute again with null and this frame.
 */
package app.auth.social;

import account.api.TokenStore;
import com.dorvira.altoolslogin.domain.entity.SocialToken;
import coroutine.ContinuationBase;
import melbera.login.model.SocialProvider;

public final class TokenUseCaseContinuation extends ContinuationBase {
    public TokenUseCase receiver;
    public SocialProvider client;
    public final TokenUseCase owner;
    public int label;
    public Object result;
    public SocialToken token;
    public TokenStore useCase;

    public TokenUseCaseContinuation(TokenUseCase owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
