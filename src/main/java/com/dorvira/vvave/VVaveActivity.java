/*
 * Base activity that starts VVaveService, binds to it and exposes the remote IVVaveAction
 * interface to subclasses. onCreate starts and binds, onResume and the unbind path ask the service
 * to save data, and onDestroy unbinds. The connection callback fills service and bound first and
 * then hands control to the subclass hooks.
 */
package com.dorvira.vvave;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * custom activity which provides VVave service
 * 
 * You must implements following core methods<br>
 * - onServiceBound : callback where VVave service connected<br>
 * - onServiceLost : callback where VVave service disconnected due to reason
 * 
 */
public abstract class VVaveActivity extends Activity {
	protected IVVaveAction service = null;
	protected boolean bound = false;
	/**
	 * Holds bindService's result, so a failed bind leaves it false and a later call can retry. It
	 * also keeps unbind from running when no bind was made.
	 */
	private boolean bindRequested = false;

	protected abstract void onServiceBound();

	protected abstract void onServiceLost();

	protected void startAndBindService() {
		if (bindRequested) {
			return;
		}
		Intent intent = new Intent(this, VVaveService.class);
		startService(intent);
		Log.d("VVave", "start VVaveService");

		bindRequested = bindService(intent, connection, Context.BIND_AUTO_CREATE);
		Log.d("VVave", "bind IVVaveAction");
	}

	protected void unbindAndStopService() {
		if (!bindRequested) {
			return;
		}
		// Saving happens before unbinding, while service is still set; once it is cleared,
		// saveData would only return its not-connected code.
		saveData();
		unbindService(connection);
		bindRequested = false;
		bound = false;
		service = null;
		Log.d("VVave", "unbind IVVaveAction");
	}

	protected ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			service = IVVaveAction.Stub.asInterface(binder);
			bound = true;
			onServiceBound();
		}

		public void onServiceDisconnected(ComponentName className) {
			// The subclass hook runs before the fields are cleared, so it can still read service.
			onServiceLost();
			bound = false;
			service = null;
		}
	};

	/**
	 * Returns the service's own result, or one of three fixed negative codes: no connection yet, a
	 * RemoteException from the call, or any other exception.
	 */
	protected int saveData() {
		if (service == null) {
			return -2147479551;
		}

		int nResult = 0;
		try {
			nResult = service.saveData();
			Log.d("VVave", "saveData");
		} catch (RemoteException e) {
			nResult = -2147475455;
			Log.d("VVave", e.toString());
		} catch (Exception e) {
			nResult = -2147475456;
			Log.d("VVave", e.toString());
		}

		return nResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		startAndBindService();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unbindAndStopService();
	}

	@Override
	public void onResume() {
		super.onResume();

		saveData();
	}
}
