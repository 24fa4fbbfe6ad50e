/*
 * Runs a push message end to end against a real service instance: Robolectric's bind shadow hands
 * that instance's binder to the activity's bind, so the reports land in service.action, where the
 * test reads them. The same intent opens two activity instances. The first presses the action
 * button after text is typed, and the second presses the address button.
 */
package com.dorvira.vvave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvira.vvave.service.message.Button;
import com.dorvira.vvave.service.message.MessageActivity;
import com.dorvira.vvave.service.message.Params;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message (MessageActivity bound to VVaveService): a type-3 message shows its input; its
 * action button reports the action and the entered text through the service and closes the
 * message, and saveData keeps the reports; a URL button opens its address.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellPushMessageTest {

	@Test
	public void pressedButtonsReportThroughTheServiceOrOpenTheirAddress() {
		Context app = RuntimeEnvironment.getApplication();
		VVaveService service = Robolectric.buildService(VVaveService.class).create().get();
		// This is registered before any activity is built; every bind to this component then
		// receives this binder.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, VVaveService.class), service.onBind(new Intent()));
		Params params = new Params();
		params.setType(3);
		params.setTitle("Survey");
		params.setLabel("Your answer");
		params.setButtonCount(2);
		// The first two arguments show up in the reports as button 1 action 7; the third is the
		// label the button is found by.
		params.setButton(0, new Button(1, 7, "Send", null));
		params.setButton(1, new Button(2, 0, "Site", "https://example.org/news"));
		params.setExtraCount(2);
		// Together with the intent's id 9, these extras form the 9/4/2 part of each report: the
		// id, then interaction 4, then step 2.
		params.setExtra(0, "interaction", 4);
		params.setExtra(1, "step", 2);
		Intent intent = new Intent(app, MessageActivity.class).putExtra("id", 9).putExtra("params", params);

		MessageActivity first = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) find(first.getWindow().getDecorView(), EditText.class, null)).setText("fine");
		find(first.getWindow().getDecorView(), TextView.class, "Send").performClick();
		assertEquals(Arrays.asList("action 9/4/2 button 1 action 7", "message 9/4/2 button 1 action 7: fine"),
				service.action.reports);
		assertTrue(first.isFinishing());
		// Afterwards only the message report is checked in the preferences, under the key report1.
		assertEquals(0, service.action.saveData());
		assertEquals("message 9/4/2 button 1 action 7: fine", app.getSharedPreferences("vvave_reports", 0).getString("report1", null));

		MessageActivity second = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		find(second.getWindow().getDecorView(), TextView.class, "Site").performClick();
		Intent opened = shadowOf(second).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.org/news", opened.getDataString());
	}

	/**
	 * Depth-first search that checks a parent before its children and returns the first match.
	 * When text is given, type must be TextView or a subclass, because the match casts the view to
	 * TextView.
	 */
	private static View find(View view, Class<?> type, String text) {
		if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
