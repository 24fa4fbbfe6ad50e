/*
 * Something that can be shut down (app.events.MultiTypeProvider).
 */
package lifecycle;

public interface Stoppable {
    void shutdown();
}
