/*
 * Keeps the group's checkable-group object in step with its children as they come and go. A Chip
 * added directly to this group gets a generated id if it has none, is stored by id in
 * checkableGroup.a, is passed to checkableGroup.a(chip) when already checked, and gets an internal
 * check listener. Removal clears that listener and drops the id from both a and b.
 */
package app.tortedor.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.internal.j_2;

import app.media.TaggedHolder;

/**
 * Registers chips added to the group with the group's check state tracking and unregisters
 * removed ones, then forwards the event to the delegate listener.
 */
public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup group;
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.group = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup group = this.group;
        // Children of other parents and non-Chip views skip the bookkeeping but still reach the
        // delegate afterwards.
        if (parent == group && (child instanceof Chip)) {
            // -1 is View.NO_ID; a generated id gives each chip its own key in the id map, where
            // chips without ids would all share key -1.
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            com.google.android.material.internal.a_2 checkableGroup = group.h;
            Chip chip = (Chip) child;
            // The map is keyed by id, so a second chip with the same id replaces the first entry.
            checkableGroup.a.put(chip.getId(), chip);
            if (chip.isChecked()) {
                checkableGroup.a(chip);
            }
            // onChildViewRemoved sets this listener back to null when the chip leaves the group.
            chip.setInternalOnCheckedChangeListener(new TaggedHolder(checkableGroup, 10));
        }

        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup group = this.group;
        if (parent == group && (child instanceof Chip)) {
            com.google.android.material.internal.a_2 checkableGroup = group.h;
            j_2 checkable = (Chip) child;
            // Detaches the listener set in onChildViewAdded before the chip's id entries are
            // removed.
            checkable.setInternalOnCheckedChangeListener(null);
            checkableGroup.a.remove(Integer.valueOf(checkable.getId()));
            checkableGroup.b.remove(checkable.getId());
        }

        // The delegate is optional; with none set, only the bookkeeping above runs.
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
