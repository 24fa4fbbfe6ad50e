/*
 * Adapts AccountRepository.getLoginUnLockTime to ValueStore's compute. The key's email and the
 * continuation go straight to the repository, and its return value comes back unchanged.
 */
package app.auth.social;

import account.api.AccountRepository;
import app.login.LoginRequestSuspendLambda;
import media.parser.ValueStore;

public final class EmailLookupAction extends ValueStore {
    public final AccountRepository emailRepository;

    public EmailLookupAction(AccountRepository sessionRepository) {
        super(2);
        this.emailRepository = sessionRepository;
    }

    @Override
    public final Object compute(Object key, LoginRequestSuspendLambda continuation) {
        // A key that is not an EmailHolder throws ClassCastException here.
        EmailHolder emailHolder = (EmailHolder) key;
        return this.emailRepository.getLoginUnLockTime(emailHolder.email, continuation);
    }
}
