package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvira.tortedor.service.FloatingWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's explorer asks for a storage's access (what the permission dialog's button
 * calls): it starts the overlay guide and the document-tree picker; the guide shows both steps
 * (step 1 points up, step 2 down), a CLOSE for one step removes that one, and a second SHOW replaces
 * the overlays shown before.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellFloatingWindowTest {

	@Test
	public void explorerStartsTheGuideOverTheTreePicker() throws Exception {
		MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		main.explorerFragment.requestStorageAccess();
		Intent show = shadowOf(main).getNextStartedService();
		while (show != null && !FloatingWindow.class.getName().equals(show.getComponent().getClassName())) {
			show = shadowOf(main).getNextStartedService();
		}
		assertNotNull(show);
		assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", shadowOf(main).getNextStartedActivityForResult().intent.getAction());

		FloatingWindow service = Robolectric.buildService(FloatingWindow.class, show).create().startCommand(0, 1).get();
		View first = service.firstStepView;
		View second = service.secondStepView;
		assertEquals(service.getString(R.string.floating_lollipop_step1), ((TextView) first.findViewById(R.id.content)).getText().toString());
		assertEquals(service.getString(R.string.floating_lollipop_step2), ((TextView) second.findViewById(R.id.content)).getText().toString());
		assertEquals(View.GONE, first.findViewById(R.id.arrow_bottom).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.arrow_top).getVisibility());
		assertNotNull(first.getParent());

		service.onStartCommand(new Intent("CLOSE").putExtra("type", 1), 0, 2);
		assertNull(first.getParent());
		assertNotNull(second.getParent());

		// A second SHOW replaces the overlays still on screen rather than adding more beside them.
		service.onStartCommand(show, 0, 3);
		assertNull(second.getParent());
		assertNotNull(service.secondStepView.getParent());
	}
}
