/*
 * Shows a message view as a translucent overlay and reports button taps to VVaveService through
 * IVVaveAction. onCreate binds to the service and reads the lead id, version, user and a Params
 * parcel from its intent. Params.createView then builds the view, with this activity as its
 * ButtonListener. A button result runs the button's action, optionally sends the entered message
 * and closes the activity; onDestroy then unbinds.
 */
package com.dorvira.vvave.service.message;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorvira.vvave.IVVaveAction;
import com.dorvira.vvave.VVaveService;

import view.ButtonListener;

/**
 * class MessageActivity for message service<br>
 * VVave use this class to attach MessageViews
 * 
 * 
 */
public class MessageActivity extends Activity implements ButtonListener {
	/**
	 * Set only when the asynchronous bind completes, so it is null for calls made before that.
	 */
	private IVVaveAction service;

	private ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			service = IVVaveAction.Stub.asInterface(binder);
		}
		
		public void onServiceDisconnected(ComponentName className) {
			service = null;
		}
	};

	/**
	 * Uses the same error mapping as VVaveActivity.saveData: the service's result, or one fixed
	 * code for a RemoteException and another for any other exception. That other case includes a
	 * call made while service is still null.
	 */
	private int performAction(int leadID, int interactionID, int stepID,
			int buttonID, int action) {
		int nResult = 0;
		try {
			nResult = service.performAction(leadID, interactionID, stepID, buttonID, action);
		} catch (RemoteException e) {
			nResult = -2147475455;
			Log.d("VVaveMessage", e.toString());
		} catch (Exception e) {
			nResult = -2147475456;
			Log.d("VVaveMessage", e.toString());
		}

		return nResult;
	}

	private void handleButton(int leadID, int interactionID, int stepID,
			Button button) {
		// 1: perform the action through the service, 2: open the button's URL
		switch (button.getType()) {
		// A type other than 1 or 2 matches no case and does nothing here; onButtonResult still
		// sends the message and finishes.
		case 1:
			performAction(leadID, interactionID, stepID, button.getType(), button.getAction());
			break;
		case 2:
			try {
				// ActivityNotFoundException is logged when no app handles the URL, and the broader
				// catch logs any other failure from building or starting the intent. In either
				// case the activity still finishes.
				Uri uri = Uri.parse(button.getUrl());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Log.d("VVaveMessage", ex.toString());
			} catch (Exception e) {
				Log.d("VVaveMessage", e.toString());
			}
			break;
		}
	}

	private int sendMessage(int leadID, int interactionID, int stepID,
			int buttonID, int action, String selectedValue) {
		int nResult = 0;
		try {
			nResult = service.sendMessage(leadID, interactionID, stepID, buttonID, action,
					selectedValue);
		} catch (RemoteException e) {
			nResult = -2147475455;
			Log.d("VVaveMessage", e.toString());
		} catch (Exception e) {
			nResult = -2147475456;
			Log.d("VVaveMessage", e.toString());
		}

		return nResult;
	}

	@Override
	public void onButtonResult(int leadID, int interactionID, int stepID, Button button, String message) {
		handleButton(leadID, interactionID, stepID, button);

		// The message goes to the service only when the view passed one. finish runs in every
		// case, so each button result closes the overlay.
		if (message != null) 
		sendMessage(leadID, interactionID, stepID, button.getType(), button.getAction(), message);
		
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = new Intent(this, VVaveService.class);
		bindService(intent, connection, Context.BIND_AUTO_CREATE);
		Log.d("VVaveMessage", "bind IVVaveAction");
		
		// requestWindowFeature must run before any content is added, so it comes ahead of
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d("VVaveMessage", "create MessageActivity");

		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		WindowManager.LayoutParams p = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		addContentView(container, p);

		Intent i = getIntent();
		int leadID = i.getIntExtra("id", 0);
		String version = i.getStringExtra("version");
		String user = i.getStringExtra("user");
		// The class loader must be set before getParcelableExtra, because unparceling Params also
		// reads Button objects from this package.
		i.setExtrasClassLoader(Params.class.getClassLoader());
		Params params = (Params) i.getParcelableExtra("params");
		Params.createView(leadID, version, user, params, this, this).attach(container);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unbindService(connection);
		Log.d("VVaveMessage", "unbind IVVaveAction");
		Log.d("VVaveMessage", "destroy MessageActivity");
	}

}
