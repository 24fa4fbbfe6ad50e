/*
 * The app's merged attach-state listener (its R8 name kept, as its callers name it). Kind 2: when
 * the file list's ad container is attached, the cached native ad view moves into it (off any old
 * parent) and the listener removes itself.
 */
package androidx.window.layout;

import android.view.View;
import android.view.ViewGroup;

public final class r_2 implements View.OnAttachStateChangeListener {
    public final Object a;
    public final Object b;
    public final int kind;

    public r_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewGroup container = (ViewGroup) a;
        View adView = (View) b;
        container.removeOnAttachStateChangeListener(this);
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeAllViews();
        }
        container.addView(adView);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
