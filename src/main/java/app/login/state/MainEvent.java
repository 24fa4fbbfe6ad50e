/*
 * An event of the main screen's view model (LoginViewModel.onReduce): banner, exit dialog,
 * landscape and search mode changes.
 */
package app.login.state;

public interface MainEvent {
}
