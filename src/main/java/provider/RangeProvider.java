/*
 * The service range of the login API's error mapping (app.api.error.ApiErrorMapper, as the first
 * commit's DI module builds it: new RangeProvider(2)). Missing from the first commit; written from
 * its caller: the mapper gives body code 6101 of this range a TokenExpiredException and the rest
 * a ResourceException, so it holds the 6000 block, as the validation range holds codes of the
 * 1000 block.
 */
package provider;

import kotlin.ranges.IntRange;

public final class RangeProvider {
    /** An IntRange; the mapper reads its first and last code. */
    public final Object range;

    /** kind is the DI module's argument (2, the error mapping's service range, the only one built). */
    public RangeProvider(int kind) {
        this.range = new IntRange(6000, 6999);
    }
}
