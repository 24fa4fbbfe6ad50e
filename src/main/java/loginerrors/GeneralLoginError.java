/*
 * A login refusal in the validation range: the server refused for another reason (app.json2.ApiCallbacks.errorFor).
 */
package loginerrors;

public class GeneralLoginError extends LoginError {
}
