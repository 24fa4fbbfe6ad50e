/*
 * A login refusal in the validation range: the account's state was refused (unknown, wrong password, already taken) (app.json2.ApiCallbacks.errorFor).
 */
package loginerrors;

public class AccountLoginError extends LoginError {
}
