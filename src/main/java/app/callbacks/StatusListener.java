/*
 * A callback with two string channels, one for error text and one for ordinary messages.
 */
package app.callbacks;

public interface StatusListener {
    void onError(String str);

    void onMessage(String str);
}
