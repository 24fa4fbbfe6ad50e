/*
 * The login API's refusals for body codes of the validation range, as app.json2.ApiCallbacks.errorFor
 * sorts them and app.api.error.ApiErrorMapper hands them to the caller as the failure.
 */
package loginerrors;

public class LoginError extends Exception {
}
