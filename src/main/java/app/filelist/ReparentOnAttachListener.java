/*
 * Moves the content view, once, into the view that gets attached to a window, first detaching
 * content from its current parent.
 */
package app.filelist;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ReparentOnAttachListener implements View.OnAttachStateChangeListener {
    public final View trigger;
    public final View content;

    public ReparentOnAttachListener(View trigger, View content) {
        this.trigger = trigger;
        this.content = content;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Removing itself makes the move happen only on the first attach.
        this.trigger.removeOnAttachStateChangeListener(this);

        ViewGroup fromParent = null;
        ViewParent contentParent = this.content.getParent();
        if (contentParent instanceof ViewGroup) {
            fromParent = (ViewGroup) contentParent;
        }

        if (fromParent != null) {
            // This clears every child of the old parent, not only content, since a view that still
            // has a parent cannot be added to another.
            fromParent.removeAllViews();
        }

        ViewGroup toParent = null;
        if (v instanceof ViewGroup) {
            toParent = (ViewGroup) v;
        }

        if (toParent != null) {
            toParent.addView(this.content);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
