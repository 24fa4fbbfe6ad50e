/*
 * Receives the push broadcast and only writes a debug log entry; it starts nothing and reads no
 * extras.
 */
package com.dorvira.vvave.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * VVave GCM service BroadcastReceiver
 * 
 */
public class VVaveGcmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("VVaveGcm", "received");
	}

}
