/*
 * Data-set observer that passes adapter changes to one of several targets, chosen by kind.
 * onChanged and onInvalidated cast target by kind, so kind and target type must match. The two
 * methods map kinds differently. In onChanged, any kind above 3 goes to the TabLayout branch. In
 * onInvalidated, kind 0 and kinds above 4 fall back to the base behavior.
 */
package com.dorvira.example.view;

import android.database.DataSetObserver;

import com.dorvira.lib.baseexplorer.view.SeparatedItemsView;
import com.google.android.material.tabs.TabLayout;
import com.mobeta.android.dslv.DragSortListView;

import ui.list.DragSortAdapterWrapper;

public final class ViewDataObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public ViewDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        // Kinds 0 to 3 have their own branch; kind 4 or any higher kind reaches the TabLayout
        // default.
        switch (kind) {
            case 0: {
                ThumnailSlider slider = (
                        ThumnailSlider) target;
                // The slider's reset runs before populate.
                slider.reset();
                slider.populate();
                break;
            }
            case 1: {
                SeparatedItemsView itemsView = (SeparatedItemsView) target;
                itemsView.rebuildItems();
                break;
            }
            case 2: {
                DragSortListView listView = (DragSortListView) target;
                // A data change while dragging cancels the drag in progress.
                listView.cancelDrag();
                break;
            }
            case 3: {
                ((DragSortAdapterWrapper) target).notifyDataSetChanged();
                break;
            }
            default: {
                ((TabLayout) target).h();
            }
        }
    }

    @Override
    public void onInvalidated() {
        // Kind 0 has no case here, so an invalidated slider adapter only reaches
        // super.onInvalidated.
        switch (this.kind) {
            case 1:
                ((SeparatedItemsView) this.target).scrollToEnd();
                return;
            case 2:
                DragSortListView listView = (DragSortListView) this.target;
                listView.cancelDrag();
                return;
            case 3:
                ((DragSortAdapterWrapper) this.target).notifyDataSetInvalidated();
                return;
            // kind 4 calls the same TabLayout method as onChanged's default, but kinds above 4 go
            // to super here.
            case 4:
                ((TabLayout) this.target).h();
                return;
            default:
                super.onInvalidated();
                return;
        }
    }
}
