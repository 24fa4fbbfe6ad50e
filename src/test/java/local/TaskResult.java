package local;

import app.transfer.callbacks.RequestCallback;

import com.dorvira.tortedor.StartTest;

import java.util.ArrayList;
import java.util.List;

/** Test side: records what a file manager's task hands its callback; await() runs the main looper until the task answers. */
public final class TaskResult implements RequestCallback {
    public final List<Object> values = new ArrayList<>();
    public int status = -1;

    @Override public void onSuccess(Object value) { values.add(value); }
    @Override public void onProgress(int s) { status = s; }
    @Override public void onError(Object error) { }
    @Override public void onFailure2(Object value) { }
    @Override public void onComplete() { }

    /** Waits for the task's success; true when it came. */
    public boolean await() throws Exception {
        return StartTest.waitFor(() -> !values.isEmpty());
    }
}
