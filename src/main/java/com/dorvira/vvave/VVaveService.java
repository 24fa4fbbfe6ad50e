/*
 * Bound service that exposes IVVaveAction over a Binder and forwards each call unchanged to a
 * single VVaveActionImpl, returning its result to the caller. ensureAction creates that
 * implementation lazily and is called from onCreate, onStartCommand and onBind. All clients share
 * the one instance.
 */
package com.dorvira.vvave;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import action.VVaveActionImpl;

/**
 * VVave service
 * 
 */
public class VVaveService extends Service {
	protected VVaveActionImpl action;

	/**
	 * Each method reads action through the outer instance at call time, so it uses whatever
	 * ensureAction has set.
	 */
	IVVaveAction.Stub binder = new IVVaveAction.Stub() {
		@Override
		public int sendMessage(int leadID, int interactionID,
				int stepID, int buttonID, int action, String message)
				throws RemoteException {
			return VVaveService.this.action.sendMessage(leadID, interactionID, stepID, buttonID, action,
					message);
		}

		@Override
		public int saveData() throws RemoteException {
			return VVaveService.this.action.saveData();
		}

		@Override
		public int performAction(int leadID, int interactionID, int stepID,
				int buttonID, int action) throws RemoteException {
			return VVaveService.this.action.performAction(leadID, interactionID, stepID,
					buttonID, action);
		}

		@Override
		public int sendTextAction(int textType, String extra)
				throws RemoteException {
			return VVaveService.this.action.sendTextAction(textType, extra);
		}

		@Override
		public int bindApp(int requestCode, String version) throws RemoteException {
			return VVaveService.this.action.bindApp(requestCode, version);
		}

	};

	private void ensureAction() {
		if (action == null) {
			action = new VVaveActionImpl(this);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("VVave", "Bind VVaveService");
		ensureAction();
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("VVave", "Create VVaveService");
		ensureAction();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("VVave", "Destroy VVaveService");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		Log.d("VVave", "Start VVaveService");
		ensureAction();
		// START_STICKY asks the system to recreate the service if its process is killed while
		// started.
		return Service.START_STICKY;
	}

}
