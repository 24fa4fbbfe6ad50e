/*
 * Ties one image request to its view and lifecycle so that only the newest request for a view
 * stays live. start registers this delegate and its target as lifecycle observers, then replaces
 * whatever delegate the view's ViewAttachListener held, cancelling that one's job first. restart
 * parks the request on the listener while the view is off-window, and onDestroy swaps the
 * listener's job for a fresh coroutine.
 */
package app.viewtarget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CancellationException;

import com.dorvira.splunk.internal.data.SuspendBlock;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutineJob;
import coroutines.GlobalCoroutineScope;
import dispatch.MainDispatcherHolder;
import loader.ImageLoader;
import scheduling.DefaultDispatcher;
import target.ViewTarget;
import util.ViewTargetUtils;

public final class RequestDelegate implements PageHolder {
   public final ImageLoader imageLoader;
   public final OnSortChangingListener request;
   public final ViewTarget target;
   public final Lifecycle lifecycle;
   /**
    * Job of this request; a newer delegate for the same view, or a detach of the view, cancels it.
    */
   public final CoroutineJob job;

   public RequestDelegate(ImageLoader imageLoader, OnSortChangingListener request, ViewTarget target, Lifecycle lifecycle, CoroutineJob job) {
      this.imageLoader = imageLoader;
      this.request = request;
      this.target = target;
      this.lifecycle = lifecycle;
      this.job = job;
   }

   // Detaches any earlier delegate of the view and aborts when the view is not attached.
   @Override
   public final void restart() {
      // When the view is attached nothing happens here and the request simply carries on.
      if (!this.target.view.isAttachedToWindow()) {
         ViewAttachListener listener = ViewTargetUtils.attachListenerOf(this.target.view);
         RequestDelegate previous = listener.requestDelegate;
         if (previous != null) {
            Lifecycle previousLifecycle = previous.lifecycle;
            // The old job is cancelled before its observers are removed, so only this delegate's
            // request can still reach the view.
            previous.job.cancel((CancellationException)null);
            ViewTarget previousTarget = previous.target;
            if (previousTarget != null) {
               previousLifecycle.removeObserver(previousTarget);
            }

            previousLifecycle.removeObserver(previous);
         }

         // Stored so that ViewAttachListener.onViewAttachedToWindow enqueues this request again
         // once the view is attached.
         listener.requestDelegate = this;
         // The throw ends the caller's current work; the request only comes back through the
         // attach callback.
         throw new CancellationException("'ViewTarget.view' must be attached to a window.");
      }
   }

   @Override
   public final void onDestroy(LifecycleOwner lifecycleOwner) {
      ViewAttachListener listener = ViewTargetUtils.attachListenerOf(this.target.view);
      // The listener's job field is swapped under the listener's lock.
      synchronized (listener) {
         CoroutineJob previousJob = listener.job;
         if (previousJob != null) {
            // Cancelling first keeps at most one job launched here live per listener.
            previousJob.cancel((CancellationException)null);
         }

         GlobalCoroutineScope scope = GlobalCoroutineScope.INSTANCE;
         DefaultDispatcher defaultDispatcher = CoroutineDispatchers.DEFAULT;
         // Runs on the main dispatcher's immediate variant; the new job is kept on the listener so
         // the next call can cancel it.
         listener.job = CoroutineBuilders.launch(scope, MainDispatcherHolder.dispatcher.immediate, null, new SuspendBlock(listener, null, 5), 2);
         listener.owner = null;
      }
   }

   @Override
   public final void start() {
      // Registering this delegate is what makes onDestroy run when the lifecycle is destroyed.
      this.lifecycle.addObserver(this);
      ViewTarget currentTarget = this.target;
      if (currentTarget != null) {
         Lifecycle currentLifecycle = this.lifecycle;
         // Removing before adding re-registers the target, so it is observed once and after this
         // delegate instead of being skipped as a duplicate.
         currentLifecycle.removeObserver(currentTarget);
         currentLifecycle.addObserver(currentTarget);
      }

      ViewAttachListener listener = ViewTargetUtils.attachListenerOf(currentTarget.view);
      // A view holds at most one delegate on its listener; an earlier one is torn down the same
      // way restart does it.
      RequestDelegate previous = listener.requestDelegate;
      if (previous != null) {
         Lifecycle previousLifecycle = previous.lifecycle;
         previous.job.cancel((CancellationException)null);
         ViewTarget previousTarget = previous.target;
         if (previousTarget != null) {
            previousLifecycle.removeObserver(previousTarget);
         }

         previousLifecycle.removeObserver(previous);
      }

      listener.requestDelegate = this;
   }
}
