/*
 * Receives a message by its number and payload (app.events.MultiTypeProvider).
 */
package message;

public interface MessageHandler {
    void onEvent(int what, Object payload);
}
