/*
 * A switch that reports whether it is on and can be reset (app.events.MultiTypeProvider).
 */
package toggle;

public interface Switchable {
    boolean isEnabled();

    void reset();
}
