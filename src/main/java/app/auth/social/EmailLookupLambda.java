/*
 * Adapts AccountRepository.getMyInfo to ValueStore's compute. The key is ignored, and whatever the
 * repository returns for the given continuation is passed back as is.
 */
package app.auth.social;

import account.api.AccountRepository;
import app.login.LoginRequestSuspendLambda;
import media.parser.ValueStore;

public final class EmailLookupLambda extends ValueStore {
    public final AccountRepository emailRepository;

    public EmailLookupLambda(AccountRepository sessionRepository) {
        super(2);
        this.emailRepository = sessionRepository;
    }

    @Override
    public final Object compute(Object key, LoginRequestSuspendLambda continuation) {
        return this.emailRepository.getMyInfo(continuation);
    }
}
