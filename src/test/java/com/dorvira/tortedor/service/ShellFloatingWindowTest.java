package com.dorvira.tortedor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// TorteDorAndroid is not in the build yet; FloatingWindow needs no application state.
@Config(application = android.app.Application.class)
public class ShellFloatingWindowTest {

	@Test
	public void showAddsBothGuideStepsAndCloseRemovesTheNamedOne() {
		Intent show = new Intent(RuntimeEnvironment.getApplication(), FloatingWindow.class).setAction("SHOW");
		ServiceController<FloatingWindow> controller = Robolectric.buildService(FloatingWindow.class, show).create().startCommand(0, 1);
		FloatingWindow service = controller.get();

		View first = service.firstStepView;
		View second = service.secondStepView;
		assertNotNull(first);
		assertNotNull(second);
		assertEquals(service.getString(R.string.floating_lollipop_step1), ((TextView) first.findViewById(R.id.content)).getText().toString());
		assertEquals(service.getString(R.string.floating_lollipop_step2), ((TextView) second.findViewById(R.id.content)).getText().toString());
		// step 1 points up, step 2 points down
		assertEquals(View.GONE, first.findViewById(R.id.arrow_bottom).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.arrow_top).getVisibility());
		assertNotNull(first.getParent());

		service.onStartCommand(new Intent("CLOSE").putExtra("type", 1), 0, 2);
		assertNull(first.getParent());
		assertNotNull(second.getParent());
	}
}
