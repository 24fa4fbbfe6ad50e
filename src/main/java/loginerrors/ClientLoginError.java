/*
 * A login refusal in the validation range: the request itself was refused (missing or malformed input) (app.json2.ApiCallbacks.errorFor).
 */
package loginerrors;

public class ClientLoginError extends LoginError {
}
