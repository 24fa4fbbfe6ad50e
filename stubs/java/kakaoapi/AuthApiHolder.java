/*
 * Stand-in for the Kakao SDK's AuthApiClient companion (not served): its lazily built shared
 * instance.
 */
package kakaoapi;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AuthApiHolder {
    public static final Lazy<AuthApiHolder> instance = LazyKt.lazy(AuthApiHolder::new);
}
