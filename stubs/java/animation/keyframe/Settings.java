// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// Crashlytics' app settings (the settings continuation only checks it for null).
package animation.keyframe;

public final class Settings {
}
