/*
 * Builds an OAuth use case on demand for NidOAuthIntent.Builder. Kind 0 gives GetOAuthInfo, and
 * any other kind gives GetClientInfo.
 */
package app.oauth.bridge;

import com.navercorp.nid.oauth.activity.NidOAuthIntent;
import com.navercorp.nid.oauth.domain.repository.OAuthRepository;
import com.navercorp.nid.oauth.domain.usecase.GetClientInfo;
import com.navercorp.nid.oauth.domain.usecase.GetOAuthInfo;

import function.NoArgAction;

public final class OAuthInfoFactory implements NoArgAction {

    public final int kind;
    public final NidOAuthIntent.Builder builder;

    public OAuthInfoFactory(NidOAuthIntent.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each call reads the repository from the builder's lazy value and wraps it in a
                // new use case.
                return new GetOAuthInfo((OAuthRepository) builder.a.getValue());
            default:
                return new GetClientInfo((OAuthRepository) builder.a.getValue());
        }
    }
}
