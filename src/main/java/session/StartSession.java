/*
 * The start screen's user-data subscription source: holds the StartActivity whose lifecycle the login session's user data is
 * observed on (app.ui.ListenerAdapter.subscribeSession reads activity). Written from that caller; nothing else is called on it.
 */
package session;

import com.dorvira.tortedor.StartActivity;

public final class StartSession {
    public final StartActivity activity;

    public StartSession(StartActivity activity) {
        this.activity = activity;
    }
}
