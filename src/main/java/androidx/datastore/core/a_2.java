/*
 * A disposable handle whose dispose call undoes one registration, chosen by kind: it either passes
 * a string key and callback to MulticastFileObserver.Companion.a or removes a pending task from a
 * dispatcher's handler.
 */
package androidx.datastore.core;

import coroutines.Disposable;
import coroutines.PendingTask;

import dispatch.HandlerDispatcher;

import functions.Callback;

public final class a_2 implements Disposable {

  /* Kind 0 hands a key and callback back to MulticastFileObserver;
     any other kind drops a queued callback from a handler. */
  public final int kind;
  public final Object target;
  public final Object action;

  public a_2(int kind, Object target, Object action) {
    this.kind = kind;
    this.target = target;
    this.action = action;
  }

  @Override
  public final void dispose() {
    switch (kind) {
      case 0:
        // The casts rely on the constructor having received values matching the kind; mismatched
        // types throw ClassCastException only when dispose runs.
        String id = (String) target;
        Callback cb = (Callback) action;
        MulticastFileObserver.Companion.a(id, cb);
        return;
      default:
        HandlerDispatcher impl = (HandlerDispatcher) target;
        PendingTask task = (PendingTask) action;
        // Removing a task that already ran or was never posted finds nothing and does nothing.
        impl.handler.removeCallbacks(task);
        return;
    }
  }
}
