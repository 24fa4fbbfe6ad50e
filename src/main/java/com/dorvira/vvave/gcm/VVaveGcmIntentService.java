/*
 * Handles a push intent on the IntentService worker thread: runs an optional serialized
 * CallbackAction from the extras, then launches the activity intent carried in EXTRA_INTENT.
 */
package com.dorvira.vvave.gcm;

import android.app.IntentService;
import android.content.Intent;

import callback.CallbackAction;

/**
 * VVaveGcm use this class to handle GCM PUSH intent<br>
 * 
 */
public class VVaveGcmIntentService extends IntentService {
	public VVaveGcmIntentService() {
		super("VVaveGcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		CallbackAction callback = (CallbackAction) intent.getExtras()
				.getSerializable("com.dorvira.vvave.extra.CALLBACK");
		if (callback != null) {
			callback.invoke();
		}

		Intent newIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
		// NEW_TASK is needed to start an activity from a service context; CLEAR_TOP with
		// SINGLE_TOP brings an existing instance forward.
		newIntent.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP 
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(newIntent);
	}
}
