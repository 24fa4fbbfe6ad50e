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

import content.BodyContent;

import app.ads.config.BoundDelegateHolder;

import errors.ApiException;
import errors.ClientException;
import errors.ExpiredTokenException;
import errors.ResourceException;
import errors.ServerException;
import errors.UnauthorizedException;

import network.HttpException;
import network.HttpResponse;

import app.api.ApiErrorParser;

import provider.RangeProvider;

import ranges.Range;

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
                if (e.code >= 500 && e.code < 600) {
                    return new ServerException();
                }

                // The text stays empty when the response or its body is absent, and the empty text
                // is still handed to the parser.
                String responseString = "";
                HttpResponse response = e.response;
                if (response != null) {
                    BodyContent responseBody = response.body;
                    if (responseBody != null) {
                        responseString = responseBody.string();
                    }
                }

                final ApiErrorResponse errorResponse = (ApiErrorResponse) this.jsonParser.parse(responseString);

                // A null parse result fails here with an exception, and the catch turns it into
                // the original throwable.
                final int statusCode = errorResponse.code;
                if (((Range) authRange.range).first <= statusCode && statusCode <= ((Range) authRange.range).last) {
                    // Within the auth range, body code 401 maps to UnauthorizedException and every
                    // other code maps to ClientException.
                    if (statusCode == 401) {
                        return new UnauthorizedException();
                    } else {
                        return new ClientException();
                    }
                } else if (((Range) validationRange.target).first <= statusCode && statusCode <= ((Range) validationRange.target).last) {
                    return ApiCallbacks.errorFor(errorResponse);
                } else if (((Range) quotaRange.delegate).first <= statusCode && statusCode <= ((Range) quotaRange.delegate).last) {
                    return BoundDelegateHolder.errorForResponse(errorResponse);
                } else if (((Range) serviceRange.range).first <= statusCode && statusCode <= ((Range) serviceRange.range).last) {
                    // Within the service range, body code 6101 maps to ExpiredTokenException and
                    // the rest map to ResourceException.
                    if (statusCode == 6101) {
                        return new ExpiredTokenException();
                    } else {
                        return new ResourceException();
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
