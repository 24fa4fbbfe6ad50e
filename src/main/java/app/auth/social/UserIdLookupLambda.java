/*
 * Adapts AccountRepository.checkMemberByEmail to ValueStore's compute. The key must be a
 * UserIdHolder, and its userId string is passed with the continuation as the email argument.
 */
package app.auth.social;

import account.api.AccountRepository;
import app.login.LoginRequestSuspendLambda;
import media.parser.ValueStore;

public final class UserIdLookupLambda extends ValueStore {
    public final AccountRepository userIdRepository;

    public UserIdLookupLambda(AccountRepository sessionRepository) {
        super(2);
        this.userIdRepository = sessionRepository;
    }

    @Override
    public final Object compute(Object key, LoginRequestSuspendLambda continuation) {
        // Any other key type throws ClassCastException before the repository is called.
        UserIdHolder userIdHolder = (UserIdHolder) key;
        return this.userIdRepository.checkMemberByEmail(userIdHolder.userId, continuation);
    }
}
