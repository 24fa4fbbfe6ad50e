/*
 * The find-account screen's state: idle, loaded (the account was found) or an error.
 */
package app.screen;

public interface ViewState {
}
