package app.auth.social;

import account.api.CertRepository;
import app.login.LoginRequestSuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import media.parser.ValueStore;

public final class TokenRefreshLambda
  extends ValueStore {
    public final CertRepository loginUseCase;

    public TokenRefreshLambda(CertRepository loginUseCase) {
        super(2);
        this.loginUseCase = loginUseCase;
    }

    /**
     * The key is ignored. A new LoginRequestSuspendLambda over the certification repository (its
     * case 8, CertRepository.getCertInfo's body) runs on the default dispatcher.
     */
    @Override
    public final Object compute(Object key, LoginRequestSuspendLambda continuation) {
        // The certification data is read on the default dispatcher.
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        return BuildersKt.withContext(
        scheduler, new LoginRequestSuspendLambda(loginUseCase, null, 8), continuation);
    }
}
