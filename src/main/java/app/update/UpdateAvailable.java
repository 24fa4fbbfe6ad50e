/*
 * A version check that got the store's versions: level says whether this version must update,
 * should update or is current.
 */
package app.update;

public final class UpdateAvailable extends UpdateState {
    public final UpdateType level;

    public UpdateAvailable(UpdateType level) {
        this.level = level;
    }
}
