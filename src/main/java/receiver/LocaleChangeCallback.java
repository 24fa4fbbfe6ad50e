/*
 * Told when the app's language changed, so that the screen reloads its texts.
 */
package receiver;

public interface LocaleChangeCallback {
    void onLocaleChanged();
}
