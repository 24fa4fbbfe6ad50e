/*
 * The SNS-link screen's observer of SessionViewModel's states (com.dorvira.altoolslogin.ui.link
 * .LinkSnsActivity). Missing from the first commit; written from its caller and the states that
 * SessionViewModel posts (app.tortedor.ui.ProxyCallback kind 9): LOADING before the link, then one
 * outcome, then FINISHED. The loading cover shows while the link runs; a linked account answers
 * RESULT_OK, any other outcome leaves RESULT_CANCELED; FINISHED closes the screen.
 */
package app.model;

import android.app.Activity;
import android.view.View;

import com.dorvira.tortedor.R;

import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinkSnsResultHandler implements Function1<Object, Unit> {
    public final Activity activity;
    public final int kind;

    public LinkSnsResultHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object event) {
        Object mode = ((Event) event).getContentIfNotHandled();
        if (mode == Mode.LOADING) {
            activity.findViewById(R.id.alLoadingView).setVisibility(View.VISIBLE);
        } else if (mode == Mode.SUCCESS) {
            activity.setResult(Activity.RESULT_OK);
        } else if (mode == Mode.FINISHED) {
            activity.findViewById(R.id.alLoadingView).setVisibility(View.GONE);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
