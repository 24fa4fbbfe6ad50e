/*
 * Continuation for the data source's requestUserProfile: on resumption it keeps the incoming value
 * in result, sets the top bit of continuationState, and calls requestUserProfile again with null
 * and itself, returning what that call returns.
 */
package nid.profile;

import com.navercorp.nid.profile.data.datasource.NidProfileRemoteDataSource;

import continuation.ContinuationBase;

import coroutines.Continuation;

/**
 * Continuation of the suspending requestUserProfile call.
 */
public final class UserProfileCall extends ContinuationBase {
    public Object result;
    public int continuationState;
    public final NidProfileRemoteDataSource dataSource;

    public UserProfileCall(NidProfileRemoteDataSource dataSource, Continuation continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A state of 0 becomes Integer.MIN_VALUE, so the state is nonzero and negative afterwards.
        this.continuationState |= Integer.MIN_VALUE;
        return this.dataSource.requestUserProfile(null, this);
    }
}
