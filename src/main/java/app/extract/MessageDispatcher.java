/*
 * Routes task messages to the listener or the prompt callback on the thread whose Looper the
 * Handler is bound to. kind selects the wrapper: 0 reads TaskMessage from BaseAsyncTask, 1 reads
 * CallbackMessage results, and any other value reads JobMessage from ForegroundTask. The what
 * codes match the post methods: 3 start, 4 cleanup, 7 enter, 8 step, 9 update, 32 prompt. Posting
 * the wrong wrapper type to a dispatcher fails on the cast.
 */
package app.extract;

import android.os.Handler;
import android.os.Message;

import models.FileNode;
import models.TransferStats;

/**
 * Handler for task-specific callback messages
 */

public final class MessageDispatcher extends Handler {

    public final int kind;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper. The static
     * dispatchers therefore need a Looper on the thread that initializes their classes, and every
     * callback runs on that thread.
     */
    public MessageDispatcher(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                handler1(msg);
                break;
            case 1:
                handler2(msg);
                break;
            default:
                handler3(msg);
                break;
        }
    }

    private void handler1(Message msg) {
        TaskMessage wrapper = (TaskMessage)msg.obj;
        switch (msg.what) {
            case 3:
                if (wrapper.task.listener != null) {
                    wrapper.task.listener.onStart(wrapper.progress);
                }
                break;
            case 4:
                if (wrapper.task.listener != null) {
                    wrapper.task.listener.onCleanup(wrapper.progress);
                }
                break;
            case 7:
                if (wrapper.task.listener != null) {
                    wrapper.task.listener.onEnter(wrapper.progress, wrapper.item);
                }
                break;
            case 8:
                if (wrapper.task.listener != null) {
                    wrapper.task.listener.onStep(wrapper.progress, wrapper.item);
                }
                break;
            case 9:
                if (wrapper.task.listener != null) {
                    wrapper.task.listener.onUpdate(wrapper.progress, wrapper.item);
                }
                break;
            case 32:
                final BaseAsyncTask task2 = wrapper.task;
                final int option = wrapper.operation;
                TransferStats progress = wrapper.progress;
                FileNode node = wrapper.item;
                // Without a callback no answer will come, so the gate is opened here to let the
                // waiting thread continue.
                if (task2.callback == null) {
                    task2.gate.open();
                } else {
                    task2.callback.onPrompt(option, progress, node, task2);
                }
                break;
        }
    }

    private void handler2(Message msg) {
        CallbackMessage msg2 = (CallbackMessage) msg.obj;
        if (msg.what == 1) {
            // The aborted flag at delivery time decides the route: a job aborted after posting its
            // result is still reported as cancelled.
            if (msg2.owner.aborted.get()) {
                msg2.owner.deliverCancel(msg2.params[0]);
            } else msg2.owner.deliverFinish(msg2.params[0]);
        }
    }

    private void handler3(Message msg) {
        JobMessage wrapper = (JobMessage)msg.obj;
        switch (msg.what) {
            case 1:
                // The result code passed to deliverFinish comes from progress.endTime.
                wrapper.owner.deliverFinish(wrapper.progress.endTime);
                break;
            case 3:
                if (wrapper.owner.listener != null) {
                    wrapper.owner.listener.onStart(wrapper.progress);
                }
                break;
            case 4:
                if (wrapper.owner.listener != null) {
                    wrapper.owner.listener.onCleanup(wrapper.progress);
                }
                break;
            case 7:
                if (wrapper.owner.listener != null) {
                    wrapper.owner.listener.onEnter(wrapper.progress, wrapper.item);
                }
                break;
            case 8:
                if (wrapper.owner.listener != null) {
                    wrapper.owner.listener.onStep(wrapper.progress, wrapper.item);
                }
                break;
            case 9:
                if (wrapper.owner.listener != null) {
                    wrapper.owner.listener.onUpdate(wrapper.progress, wrapper.item);
                }
                break;
            case 32:
                final ForegroundTask task3 = wrapper.owner;
                final int option = wrapper.operation;
                TransferStats progress = wrapper.progress;
                FileNode node = wrapper.item;
                if (task3.callback != null) {
                    task3.callback.onPrompt(option, progress, node, task3);
                }
                break;
        }

    }
}
