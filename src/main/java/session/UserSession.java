/*
 * The signed-in user's data as last delivered by the login session: the start screen and the
 * settings' login row publish each new value here, and it goes on to the screens that follow the
 * session (common.UiEvents).
 */
package session;

import common.UiEvents;

public final class UserSession {

	public static final UserSession userData = new UserSession();

	public void publish(Object data) {
		UiEvents.stream.onNext(data);
	}
}
