/*
 * The quota range of the login API's error mapping (app.api.error.ApiErrorMapper, as the first
 * commit's DI module builds it: new BoundDelegateHolder((byte) 0, 16)). Missing from the first
 * commit; written from that caller alone. No code of this range, and no error for one, is named
 * anywhere in the program, so the range is empty: the mapper never reaches errorForResponse, and
 * such a code falls through to ApiException as any unmatched code does.
 */
package app.ads.config;

import com.dorvira.altoolslogin.data.error.ApiErrorResponse;

import exception.ApiException;

import kotlin.ranges.IntRange;

public final class BoundDelegateHolder {
    /** An IntRange; the mapper reads its first and last code. */
    public final Object delegate;

    /** The DI module's arguments (0, 16) select the quota range. */
    public BoundDelegateHolder(byte unused, int kind) {
        this.delegate = IntRange.Companion.getEMPTY();
    }

    /** The error for a body code of the quota range: as for an unmatched code, the server's message travels with it. */
    public static Throwable errorForResponse(ApiErrorResponse errorResponse) {
        return new ApiException(errorResponse.getMessage());
    }
}
