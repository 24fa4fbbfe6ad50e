/*
 * A host that can start the member login (MainActivity: onLoginRequested runs its session's login). Written from its callers:
 * the first commit's MainActivity implements it and the settings' login button (app.ui.callbacks.SwitchedClickListener) looks
 * for it on the host activity.
 */
package login;

public interface LoginRequester {
    void onLoginRequested();
}
