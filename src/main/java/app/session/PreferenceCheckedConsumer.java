/*
 * Mirrors a boolean into the preference's visibility; a change queues one refresh of the list.
 */
package app.session;

import androidx.preference.Preference;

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
		preference.setVisible(checked);
	}
}
