/*
 * Builds three task handles from a TaskConfig and registers each one in the Registry. It then
 * subscribes itself as a listener on all three. It also keeps its own list of listeners, and run
 * calls each of them in insertion order. The enabled flag and retry count are copied from the
 * config as they stand.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

import config.TaskConfig;
import handles.TaskHandle;
import handles.TaskListener;
import util.Registry;

public final class TaskGroup implements PathUtils, TaskListener {
    /**
     * A raw list of TaskListener. addListener does not check for duplicates, so a listener added
     * twice runs twice on each run call.
     */
    public final ArrayList listeners = new ArrayList<>();
    public final boolean enabled;
    public final TaskHandle first;
    public final int retries;
    public final TaskHandle second;

    public TaskGroup(Registry registry, TaskConfig config) {
        this.enabled = config.enabled;
        this.retries = config.retries;
        this.first = config.first.createHandle();
        this.second = config.second.createHandle();
        this.third = config.third.createHandle();
        // Each handle is registered before any listener is attached, so registration never sees a
        // handle with this group on it.
        registry.register(this.first);
        registry.register(this.second);
        registry.register(this.third);
        this.first.addListener(this);
        this.second.addListener(this);
        this.third.addListener(this);
    }

    public final TaskHandle third;

      @Override
      public final void onChanged(List contentsBefore, List contentsAfter) {

      }

      public final void addListener(TaskListener listener) {
        listeners.add(listener);
      }

      @Override
      public final void run() {
        // Index loop: listeners added while notifying are notified as well.
        for (int i = 0; i < this.listeners.size(); i++)
          ((TaskListener) this.listeners.get(i)).run();
      }
}
