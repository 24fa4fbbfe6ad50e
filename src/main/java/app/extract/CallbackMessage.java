package app.extract;

/**
 * Message wrapper for generic callback delivery
 */

public final class CallbackMessage {

    public final ForegroundTask owner;
    public final Long[] params;

    /**
     * handler2 reads only params[0], so at least one value must be given.
     */
    public CallbackMessage(ForegroundTask owner, Long... params) {
        this.owner = owner;
        this.params = params;
    }

}
