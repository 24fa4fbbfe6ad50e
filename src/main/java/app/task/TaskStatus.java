/*
 * A background task whose state the explorer reads and restores: the task list keeps tasks by id
 * and asks each for its state, and a recreated screen hands the saved bundle back.
 */
package app.task;

import android.os.Bundle;

public interface TaskStatus {
    void restoreFromBundle(Bundle bundle);

    void setState(int state);

    int getState();

    boolean cancelTask();
}
