/*
 * Tracks whether scheduled work may run by checking a fixed set of constraint controllers, each
 * bound to a tracker taken from TrackerFactory for the application context. replaceWorkSpecs swaps
 * in a new set of work specs: it detaches every controller's callback before the swap and attaches
 * this tracker as the callback afterwards. reset drops each controller's matching IDs and its
 * tracker listener. isConstrained reads each controller's last known value and matching IDs. All
 * three public methods hold the same lock, so a check never sees a half-replaced set of work
 * specs.
 */
package app.constraints;

import android.content.Context;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collection;

import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConstraintController;
import controllers.StorageNotLowController;

import trackers.BatteryChargingTracker;
import trackers.BatteryNotLowTracker;
import trackers.NetworkStateTracker;
import trackers.StorageNotLowTracker;
import trackers.TrackerFactory;

import executor.TaskExecutor;

public final class WorkConstraintsTracker {
    public static final String TAG;
    public final ConstraintsCallback callback;
    public final ConstraintController[] controllers;
    public final Object lock;

    static {
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        TAG = tag;
    }

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback callback) {
        // The trackers get the application context rather than the caller's context, which may be
        // shorter-lived.
        Context appContext = context.getApplicationContext();
        this.callback = callback;

        // Array order sets the order in which isConstrained checks controllers, and so which
        // controller is named in the debug log when several match.
        controllers = new ConstraintController[]{
                new BatteryNotLowController(
                        (BatteryChargingTracker) TrackerFactory.getInstance(appContext, taskExecutor).batteryChargingTracker, 0),
                new BatteryNotLowController(
                        (BatteryNotLowTracker) TrackerFactory.getInstance(appContext, taskExecutor).batteryNotLowTracker, 1),
                new BatteryNotLowController(
                        (StorageNotLowTracker) TrackerFactory.getInstance(appContext, taskExecutor).storageNotLowTracker, 4),
                new BatteryNotLowController(
                        (NetworkStateTracker) TrackerFactory.getInstance(appContext, taskExecutor).networkStateTracker, 2),
                new BatteryNotLowController(
                        (NetworkStateTracker) TrackerFactory.getInstance(appContext, taskExecutor).networkStateTracker, 3),
                new StorageNotLowController(
                        (NetworkStateTracker) TrackerFactory.getInstance(appContext, taskExecutor).networkStateTracker),
                new NetworkConstraintController(
                        (NetworkStateTracker) TrackerFactory.getInstance(appContext, taskExecutor).networkStateTracker)
        };

        lock = new Object();
    }

    // Returns false as soon as a controller with a known value constrains the given work.
    public final boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : this.controllers) {
                // A null currentValue means the controller has no reading yet, and such a
                // controller is skipped rather than treated as constraining.
                Object value = controller.currentValue;
                if (value != null && controller.isConstrained(value)
                        && controller.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, "Work " + workSpecId + " constrained by " + controller.getClass().getSimpleName());
                    return false;
                }
            }

            return true;
        }
    }

    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.controllers) {
                // First pass: clear callbacks so that replace below runs with no controller
                // reporting to this tracker; updateCallback is told of the change together with
                // the current value.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            // Second pass: every controller receives the same collection of work specs.
            for (ConstraintController controller : this.controllers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController controller : this.controllers) {
                // Third pass: reattach this tracker, so after the method returns every controller
                // reports to it, including ones that had no callback before.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }

        }
    }

    public final void reset() {
        synchronized (this.lock) {
            ConstraintController[] controllers = this.controllers;
            for (ConstraintController controller : controllers) {
                // Only controllers that currently match work are touched; for an empty list no
                // removeListener call is made.
                ArrayList workSpecIds = controller.matchingWorkSpecIds;
                if (!workSpecIds.isEmpty()) {
                    workSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
