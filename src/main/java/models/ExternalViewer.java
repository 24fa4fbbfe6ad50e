/*
 * Maps a MIME type to an external viewer app. Each constant holds string resource ids for a
 * package name, a link and a tracking id, plus a version string.
 */
package models;

import android.util.Log;

import com.dorvira.tortedor.R;

import java.util.Locale;

public enum ExternalViewer {
	PDF(R.string.alpdf_package_name, "2.1.2", R.string.alpdf_view_pdf_airbridge_link, R.string.tracking_short_id_alpdf),
	AUDIO(R.string.alsong_package_name, "4.19.0", R.string.alsong_play_airbridge_link, R.string.tracking_short_id_alsong);

	public final int packageNameRes;
	public final String version;
	public final int airbridgeLinkRes;
	public final int trackingIdRes;

	ExternalViewer(final int packageNameRes, final String version, final int links, final int trackingIdRes) {
		this.packageNameRes = packageNameRes;
		this.version = version;
		this.airbridgeLinkRes = links;
		this.trackingIdRes = trackingIdRes;
	}

	// find External viewerType by mimetype
	public static final ExternalViewer fromMimeType(final String mimeType) {
		// Throws NullPointerException on a null MIME type before any check runs.
		mimeType.getClass();
		// The audio check runs first. A type that passes neither check is reported with a message
		// naming it and yields null, so callers must handle null.
		if (mimeType.toLowerCase(Locale.ROOT).startsWith("audio")) {
			return ExternalViewer.AUDIO;
		} else if (mimeType.toLowerCase(Locale.ROOT).startsWith("application/pdf")) {
			return ExternalViewer.PDF;
		}
		Log.w("ExternalViewer", "알툴즈 앱으로 열기에 지원하지 않는 파일 타입입니다: ".concat(mimeType));
		return null;
	}
}
