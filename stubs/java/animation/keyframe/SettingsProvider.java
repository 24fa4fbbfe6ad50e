// Stand-in for a Firebase Crashlytics internal (no registry serves Firebase), under the name that
// crashlytics.bridge.CallbackAdapter gives it: only the members that its crash handler and
// settings continuation use. No crash report is written or sent.
// The settings source that the uncaught-exception handler hands on to its report task.
package animation.keyframe;

public interface SettingsProvider {
}
