/*
 * Converts failures from network calls into the app's error types. Only HttpException is
 * translated: 5xx HTTP codes become ServerException without the body being read. For other codes,
 * the body text is parsed into an ApiErrorResponse, and its own code field, not the HTTP code, is
 * tested against four inclusive ranges held by the injected objects; the first match wins. Any
 * other throwable comes back unchanged, and so does the original throwable whenever reading,
 * parsing or casting raises an exception.
 */
package app.api.error;

import app.json2.ApiCallbacks;

import com.dorvira.altoolslogin.data.error.ApiErrorResponse;

import okhttp3.ResponseBody;

import app.ads.config.BoundDelegateHolder;

import exception.ApiException;
import exception.ClientException;
import exception.ResourceException;
import exception.ServerException;
import exception.TokenExpiredException;
import exception.UnauthorizedException;

import retrofit2.HttpException;
import retrofit2.Response;

import app.api.ApiErrorParser;

import provider.RangeProvider;

import kotlin.ranges.IntRange;

import source.ErrorSource;

public final class ApiErrorMapper {

    public final ApiErrorParser jsonParser;
    public final ErrorSource authRange;
    public final ApiCallbacks validationRange;
    public final BoundDelegateHolder quotaRange;
    public final RangeProvider serviceRange;

    public ApiErrorMapper(final ApiErrorParser jsonParser, final ErrorSource authRange, final ApiCallbacks validationRange, final BoundDelegateHolder quotaRange, final RangeProvider serviceRange) {
        this.jsonParser = jsonParser;
        this.authRange = authRange;
        this.validationRange = validationRange;
        this.quotaRange = quotaRange;
        this.serviceRange = serviceRange;
    }

    public final Throwable mapError(final Throwable throwable) {
        try {
            if (throwable instanceof HttpException) {
                HttpException e = (HttpException) throwable;
                // Example: HTTP 503 returns here, so a 5xx body is never parsed.
                if (e.code() >= 500 && e.code() < 600) {
                    return new ServerException(null);
                }

                // The text stays empty when the response or its body is absent, and the empty text
                // is still handed to the parser.
                String responseString = "";
                Response<?> response = e.response();
                if (response != null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        responseString = responseBody.string();
                    }
                }

                final ApiErrorResponse errorResponse = (ApiErrorResponse) this.jsonParser.parse(responseString);

                // A null parse result fails here with an exception, and the catch turns it into
                // the original throwable.
                final int statusCode = errorResponse.getCode();
                if (((IntRange) authRange.range).getFirst() <= statusCode && statusCode <= ((IntRange) authRange.range).getLast()) {
                    // Within the auth range, body code 401 maps to UnauthorizedException and every
                    // other code maps to ClientException.
                    if (statusCode == 401) {
                        return new UnauthorizedException(null);
                    } else {
                        return new ClientException(null);
                    }
                } else if (((IntRange) validationRange.target).getFirst() <= statusCode && statusCode <= ((IntRange) validationRange.target).getLast()) {
                    return ApiCallbacks.errorFor(errorResponse);
                } else if (((IntRange) quotaRange.delegate).getFirst() <= statusCode && statusCode <= ((IntRange) quotaRange.delegate).getLast()) {
                    return BoundDelegateHolder.errorForResponse(errorResponse);
                } else if (((IntRange) serviceRange.range).getFirst() <= statusCode && statusCode <= ((IntRange) serviceRange.range).getLast()) {
                    // Within the service range, body code 6101 maps to TokenExpiredException and
                    // the rest map to ResourceException.
                    if (statusCode == 6101) {
                        return new TokenExpiredException(null);
                    } else {
                        return new ResourceException(null);
                    }
                } else {
                    // No range matched, so the raw body text travels with the exception.
                    return new ApiException(responseString);
                }
            }
        } catch (Exception e) {
            return throwable;
        }

        return throwable;
    }
}
