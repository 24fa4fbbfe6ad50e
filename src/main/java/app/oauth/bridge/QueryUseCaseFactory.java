/*
 * Builds an OAuth use case on demand for NidOAuthQuery.Builder. Kind 0 gives GetClientInfo and any
 * other kind gives GetOAuthInfo, the reverse of OAuthInfoFactory's mapping.
 */
package app.oauth.bridge;

import com.navercorp.nid.oauth.activity.NidOAuthQuery;
import com.navercorp.nid.oauth.domain.repository.OAuthRepository;
import com.navercorp.nid.oauth.domain.usecase.GetClientInfo;
import com.navercorp.nid.oauth.domain.usecase.GetOAuthInfo;

import function.NoArgAction;

public final class QueryUseCaseFactory implements NoArgAction {

    public final int kind;
    public final NidOAuthQuery.Builder builder;

    public QueryUseCaseFactory(NidOAuthQuery.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each call reads the builder's repository value and wraps it in a new use case.
                return new GetClientInfo((OAuthRepository) builder.a.getValue());
            default:
                return new GetOAuthInfo((OAuthRepository) builder.a.getValue());
        }
    }
}
