/*
 * Holds parsed ad settings as final fields: expiry in milliseconds, a Logger, a u1_2 size,
 * separate width and height ratio values and a priority.
 */
package app.ads.config;

import com.google.android.gms.internal.ads.u1_2;

import app.logging.Logger;

public final class AdSettings {
	public final long expiryMillis;
	public final Logger request;
	public final u1_2 adSize;
	public final double ratioWidth;
	public final double ratioHeight;
	public final int priority;

	public AdSettings(long expiryMillis, Logger request, u1_2 adSize, double ratioWidth, double ratioHeight,
			int priority) {
		this.expiryMillis = expiryMillis;
		this.request = request;
		this.adSize = adSize;
		this.ratioWidth = ratioWidth;
		this.ratioHeight = ratioHeight;
		this.priority = priority;
	}
}
