// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The settings listener that the app-start continuation reads its controller from.
package listeners;

public final class AdListener {
    public final Object controller;

    public AdListener(Object controller) {
        this.controller = controller;
    }
}
