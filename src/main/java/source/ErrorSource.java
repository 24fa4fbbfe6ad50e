/*
 * The auth range of the login API's error mapping (app.api.error.ApiErrorMapper, as the first
 * commit's DI module builds it: new ErrorSource(6)). Missing from the first commit; written from
 * its caller: the mapper tells body code 401 apart inside this range (UnauthorizedException) and
 * gives every other code of it a ClientException, and tests it before the validation range
 * 1001..1103, so it holds the client-error codes 400..499.
 */
package source;

import kotlin.ranges.IntRange;

public final class ErrorSource {
    /** An IntRange; the mapper reads its first and last code. */
    public final Object range;

    /** kind is the DI module's argument (6, the error mapping's auth range, the only one built). */
    public ErrorSource(int kind) {
        this.range = new IntRange(400, 499);
    }
}
