/*
 * Runs one deferred step just before a view draws, then unregisters. Kind 0 reads an
 * ExpandableBehavior's current state and, if it still equals the captured index, invokes its
 * non-public expanded-state hook. Kind 1 measures a TextView for a FileTreeAdapter, records its
 * bounds under both the item and the view, and removes the view from the adapter's pending views.
 */
package app.motion;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

import app.storage2.NameAndIndex;

import app.filelist.FileTreeAdapter;
import app.filelist.TextBounds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;
    public final View view;
    public final int index;
    public final Object item;

    public ViewPreDrawListener(ExpandableBehavior target, View view, int index, ExpandableWidget item) {
        this.kind = 0;
        this.target = target;
        this.view = view;
        this.index = index;
        this.item = item;
    }

    public ViewPreDrawListener(FileTreeAdapter target, int index, TextView view, NameAndIndex item) {
        this.kind = 1;
        this.target = target;
        this.index = index;
        this.view = view;
        this.item = item;
    }
    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0: {
                View view = this.view;
                // The listener is removed before anything else, so it fires once even if the
                // reflective call below fails.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                ExpandableBehavior target = (ExpandableBehavior) this.target;
                // Only apply the state change if the behavior is still in the expected state. Material
                // keeps the state and its hook non-public, so they are reached by name.
                try {
                    Field state = ExpandableBehavior.class.getDeclaredField("currentState");
                    state.setAccessible(true);
                    if (state.getInt(target) == this.index) {
                        ExpandableWidget item = (ExpandableWidget) this.item;
                        Method change = ExpandableBehavior.class.getDeclaredMethod("onExpandedStateChange", View.class, View.class, boolean.class, boolean.class);
                        change.setAccessible(true);
                        // The widget is passed as the dependency and this view as the child, with
                        // the widget's current expanded flag and false for animation.
                        change.invoke(target, (View) item, view, item.isExpanded(), false);
                    }
                } catch (ReflectiveOperationException ignored) {
                }
                return false;
            }
            default: {
                FileTreeAdapter adapter = (FileTreeAdapter) this.target;
                int pendingCount = adapter.pendingCount;
                int index = this.index;
                View view = (TextView) this.view;
                // The right edge is the width plus pendingCount plus index: a width of 120 with
                // pendingCount 4 and index 10 gives 134.
                int right = view.getWidth() + (pendingCount + index);

                // The same bounds are stored under both the item and the view, so the adapter can
                // look them up either way.
                adapter.viewStates.put((NameAndIndex) this.item, new TextBounds(index, right));
                adapter.pendingViews.remove(view);
                adapter.viewStateByView.put(view, new TextBounds(index, right));

                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // The observer is checked for null and any error on removal is swallowed, so the
                // bounds recorded above stay in place.
                if (viewTreeObserver != null) {
                    try {
                        viewTreeObserver.removeOnPreDrawListener(this);
                    } catch (Exception ignored) {
                    }
                }
                // Returning false cancels this drawing pass, and both kinds do so.
                return false;
            }
        }
    }

}
