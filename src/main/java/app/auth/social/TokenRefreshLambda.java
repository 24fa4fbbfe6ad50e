package app.auth.social;

import account.api.LoginUseCase;
import app.login.LoginRequestSuspendLambda;
import dispatch.Scheduler;
import dispatch.SchedulerContext;
import job.state.ChannelResult;
import job.state.DispatcherProvider;
import media.parser.ValueStore;

public final class TokenRefreshLambda
  extends ValueStore {
    public final LoginUseCase loginUseCase;

    public TokenRefreshLambda(LoginUseCase loginUseCase) {
        super(2);
        this.loginUseCase = loginUseCase;
    }

    /**
     * The key is ignored. A new LoginRequestSuspendLambda over the login use case runs on the
     * default scheduler context.
     */
    @Override
    public final Object compute(Object key, LoginRequestSuspendLambda continuation) {
        // Reads the default scheduler so its holder is initialised first.
        Scheduler scheduler = DispatcherProvider.defaultScheduler;
        return ChannelResult.runOn(
        new LoginRequestSuspendLambda(loginUseCase, null, 8), SchedulerContext.DEFAULT, continuation);
    }
}
