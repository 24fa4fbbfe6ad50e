/*
 * The stream of session changes that open screens follow while they are started: each user data
 * that the login session delivers (UserSession.userData) is passed on here, the last one first to a
 * new subscriber.
 */
package common;

import io.reactivex.subjects.BehaviorSubject;

public final class UiEvents {

	private UiEvents() {
	}

	public static final BehaviorSubject<Object> stream = BehaviorSubject.create();
}
