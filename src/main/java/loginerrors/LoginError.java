/*
 * The login API's refusals for body codes of the validation range, as app.json2.ApiCallbacks.errorFor
 * sorts them and app.api.error.ApiErrorMapper hands them to the caller as the failure: the member
 * server's refusals (app.network.LoginException), as CertificationCheck reads them.
 */
package loginerrors;

public class LoginError extends app.network.LoginException {
}
