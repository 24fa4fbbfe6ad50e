/*
 * Converts incoming rollout assignments into RolloutAssignment records, cutting each value to at
 * most 256 characters, and offers the list to the controller's rollout store. Only when the store
 * reports a change is its resulting rollout list queued on the disk worker; the debug message is
 * logged either way.
 */
package crashlytics.bridge;

import android.util.Log;

import assignments.Assignment;
import assignments.AssignmentData;
import assignments.AuthResult;

import collections.CollectionUtils;

import dispatch.RunnableTask;

import encoder.ObjectEncoder;

import java.util.ArrayList;
import java.util.List;

import rollouts.RolloutAssignment;
import rollouts.RolloutEncoding;

import event.storage.ActiveSession;

import state.RolloutStore;

import worker.TaskWorkers;

/**
 * Updates Crashlytics Rollout State
 */
public final class RolloutStateUpdater {
  public final ActiveSession controller;

  public RolloutStateUpdater(ActiveSession controller) {
    this.controller = controller;
  }

  public final void updateRolloutAssignments(AuthResult rolloutsState) {
    ActiveSession controller = this.controller;

    // Mapping the stored information from rolloutsState to the format that is required to store the
    // information
    Iterable assignments = rolloutsState.rolloutAssignments;
    // Presized from CollectionUtils.sizeOrDefault, with 10 as the fallback capacity.
    ArrayList mappedRolloutsState = new ArrayList<>(CollectionUtils.sizeOrDefault(assignments, 10));

    // Map each assignment to a RolloutAssignment.
    for (Assignment element : (Iterable<Assignment>) assignments) {
      AssignmentData it = (AssignmentData) element;
      String value = it.name;
      String stringKey = it.key;
      String stringValue = it.value;
      String stringRolloutId = it.rolloutId;
      long stringVariantId = it.variantId;

      ObjectEncoder encoder = RolloutEncoding.ENCODER;
      // Values longer than 256 characters are truncated
      if (!(stringValue.length() <= 256)) {
        // A 300-character value keeps its first 256 characters; a value of exactly 256 stays
        // whole.
        stringValue = stringValue.substring(0, 256);
      }

      mappedRolloutsState.add(
              new RolloutAssignment(value, stringKey, stringValue, stringRolloutId, stringVariantId));
    }

    RolloutStore currentRolloutsState =
            (RolloutStore)
                    controller.store;

    // Update and the following read share the store's monitor, so the list queued is the one this
    // update produced.
    synchronized (currentRolloutsState) {
      if (((RolloutStore) controller.store).update(mappedRolloutsState)) {
        // The rollouts read back from the store, not the mapped input, go to the disk worker
        // together with the controller.
        List prunedRollouts = ((RolloutStore)
                controller.store).getRollouts();
        ((TaskWorkers) controller.dispatcher).diskWorker.submit(
                new RunnableTask(26, controller, prunedRollouts));
      }
    }

    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
    }
  }
}
