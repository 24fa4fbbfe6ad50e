/*
 * Base activity that starts and binds VVaveService on a fresh start. This happens when the
 * "show_vvave" extra is set, the first-run preference is false and the device is not restricted.
 * Once connected, it registers the app with a request code and the version name without its last
 * component. After that it asks the service to save data on every resume and on destroy, then
 * unbinds. Each remote call returns the service's result, or a fixed negative code if the call
 * throws.
 */
package com.dorvira.tortedor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorvira.vvave.IVVaveAction;
import com.dorvira.vvave.VVaveService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import device.Device;

import util.Logger;
import util.Restrictions;

public class SlidingActivityWithVVWave extends SlidingActivity {
	private boolean showVvave;
	private IVVaveAction vvaveAction;
	protected ServiceConnection vvaveConnection;
	private final int vvaveRequestCode = 258;

	public SlidingActivityWithVVWave() {
		super();
		// Built in the constructor so the same connection object exists when onCreate binds with
		// it and onDestroy unbinds it.
		this.vvaveConnection = new ServiceConnection() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				try {
					String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					// A version name "1.4.2" becomes "1.4".
					int i = versionName.lastIndexOf(".");
					versionName = versionName.substring(0, i);
					vvaveAction = IVVaveAction.Stub.asInterface(service);
					bindApp(vvaveRequestCode, versionName);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				vvaveAction = null;
			}

		};
	}

	/**
	 * A RemoteException gives the first fixed code. Any other exception gives the second,
	 * including the NullPointerException thrown while vvaveAction is null before the connection
	 * arrives or after it drops.
	 */
	protected int saveData() {
		int ResultCode;
		try {
			ResultCode = this.vvaveAction.saveData();
			Logger.debug("VVave", "saveData");
		} catch (RemoteException e1) {
			Logger.debug("VVave", e1.toString());
			ResultCode = -2147475455;
		} catch (Exception e) {
			Logger.debug("VVave", e.toString());
			ResultCode = -2147475456;
		}

		return ResultCode;
	}

	protected int bindApp(int requestCode, String version) {
		int ResultCode;
		try {
			ResultCode = this.vvaveAction.bindApp(requestCode, version);
			Logger.debug("VVave", "bindApp");
		} catch (RemoteException e1) {
			Logger.debug("VVave", e1.toString());
			ResultCode = -2147475455;
		} catch (Exception e) {
			Logger.debug("VVave", e.toString());
			ResultCode = -2147475456;
		}

		return ResultCode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when the activity is recreated from saved state, so showVvave stays false and
		// nothing is bound or unbound in that instance.
		if (savedInstanceState == null) {
			SharedPreferences preferences = getSharedPreferences(getString(R.string.shared_preference_name), MODE_PRIVATE);
			boolean isPropose = Restrictions.isRestricted(Device.getId());
			boolean isFirstApp = preferences.getBoolean(getString(R.string.key_first_app), true);
			if (!isFirstApp && !isPropose) {
				showVvave = getIntent().getBooleanExtra("show_vvave", false);
				if (showVvave) {
					// Clearing the extra on the held intent means a later read of the same intent
					// will not bind again.
					getIntent().putExtra("show_vvave", false);

					Intent bindIntent = new Intent(this, VVaveService.class);
					startService(bindIntent);
					bindService(bindIntent, vvaveConnection, Context.BIND_AUTO_CREATE);
					Logger.debug("VVave", "bind IVVaveAction");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (showVvave) {
			saveData();
			unbindService(vvaveConnection);
			Logger.debug("VVave", "unbind IVVaveAction");
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (showVvave) {
			saveData();
		}
	}

}
