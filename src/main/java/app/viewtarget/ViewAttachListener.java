/*
 * Reacts to a view's window attachment on behalf of the delegate stored on it. Attaching enqueues
 * that delegate's request again on its image loader. Detaching cancels its job and removes its
 * target and the delegate itself from its lifecycle. RequestDelegate writes requestDelegate, job
 * and owner.
 */
package app.viewtarget;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.CancellationException;

import coroutines.CoroutineJob;
import target.ViewTarget;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
   public StaticListAdapter owner;
   public CoroutineJob job;
   public RequestDelegate requestDelegate;
   public boolean isAttached;

   @Override
   public final void onViewAttachedToWindow(View view) {
      RequestDelegate delegate = this.requestDelegate;
      if (delegate != null) {
         this.isAttached = true;
         delegate.imageLoader.enqueue(delegate.request);
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      RequestDelegate delegate = this.requestDelegate;
      if (delegate != null) {
         Lifecycle delegateLifecycle = delegate.lifecycle;
         // The delegate stays stored, so a later attach enqueues its request again.
         delegate.job.cancel((CancellationException)null);
         ViewTarget delegateTarget = delegate.target;
         if (delegateTarget != null) {
            delegateLifecycle.removeObserver(delegateTarget);
         }

         delegateLifecycle.removeObserver(delegate);
      }

   }
}
