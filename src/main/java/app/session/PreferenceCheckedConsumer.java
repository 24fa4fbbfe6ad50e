/*
 * Mirrors a boolean into the preference's w field and queues one refresh through the adapter's
 * handler when the value changes.
 */
package app.session;

import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.t_2;

import java.util.function.Consumer;

/// Applies the boolean passed to {@linkplain #accept} to a preference flag and,
/// when it changes, reposts the update runnable of the preference's adapter.
public final class PreferenceCheckedConsumer implements Consumer<Boolean> {
	public final Preference preference;

	public PreferenceCheckedConsumer(Preference preference) {
		this.preference = preference;
	}

	@Override
	public void accept(Boolean checked) {
		// Unboxes checked, so a null Boolean throws NullPointerException here.
		if (preference.w != checked) {
			preference.w = (boolean) checked;
			t_2 adapter = preference.G;
			if (adapter != null) {
				Handler handler = adapter.m;
				Runnable runnable = adapter.n;
				// Removing before posting leaves at most one pending copy, so rapid toggles merge
				// into one refresh.
				handler.removeCallbacks(runnable);
				handler.post(runnable);
			}
		}
	}
}
