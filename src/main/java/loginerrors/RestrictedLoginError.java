/*
 * A login refusal in the validation range: the account is restricted (body codes 1057 and 1092) (app.json2.ApiCallbacks.errorFor).
 */
package loginerrors;

public class RestrictedLoginError extends LoginError {
}
