/*
 * The lifetime flags of one MAX native ad entry: isolated is null before the first load, FALSE for
 * legacy loads and TRUE for isolated loads (one entry never mixes the two); destroyed is set when
 * AdManager.destroy releases the entry. close answers, for each load outcome, whether the entry
 * still takes it.
 */
package adstate;

public final class Lifetime {
    public Object isolated;
    public volatile boolean destroyed;

    public boolean close(boolean loaded) {
        return !destroyed;
    }
}
