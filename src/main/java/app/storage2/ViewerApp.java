/*
 * Maps a MIME type to one of two companion apps, each carrying a version string and string
 * resource ids for its package name, link and tracking id. fromMimeType matches by prefix and
 * returns null for anything else. fromPath looks up the type for a path and turns that null into
 * an IllegalArgumentException.
 */
package app.storage2;

import com.dorvira.tortedor.R;

import android.util.Log;

import java.util.Locale;

import kotlin.text.StringsKt;

public enum ViewerApp {
    PDF("2.1.2", R.string.alpdf_package_name, R.string.alpdf_view_pdf_airbridge_link, R.string.tracking_short_id_alpdf),
    AUDIO("4.19.0", R.string.alsong_package_name, R.string.alsong_play_airbridge_link, R.string.tracking_short_id_alsong);

    public final int airbridgeLinkRes;
    public final int packageNameRes;
    public final int trackingIdRes;
    public final String version;
    public static final Object Companion = new Object();

    /**
     * The argument order differs from the enum entries' reading order of fields: version comes
     * first, then the package name, link and tracking resources.
     */
    ViewerApp(String str, int i, int i2, int i3) {
        this.packageNameRes = i;
        this.version = str;
        this.airbridgeLinkRes = i2;
        this.trackingIdRes = i3;
    }

    public static final ViewerApp fromMimeType(String str) {
        Companion.getClass();
        // Throws NullPointerException for a null type; fromPath passes "" when no type is found.
        str.getClass();
        // The type is trimmed and lowercased with Locale.ROOT before matching, so " Audio/MPEG"
        // gives AUDIO.
        if (StringsKt.startsWith(str.trim().toLowerCase(Locale.ROOT), "audio", false)) {
            return AUDIO;
        }
        if (StringsKt.startsWith(str.trim().toLowerCase(Locale.ROOT), "application/pdf", false)) {
            return PDF;
        }
        Log.d("ViewerApp", "알툴즈 앱으로 열기에 지원하지 않는 파일 타입입니다: ".concat(str));
        return null;
    }

    /** The companion app for the file at path (by its MIME type); throws for any other type. */
    public static ViewerApp fromPath(String path) {
        String mimeType = app.files2.FileUtils.getMimeType(path);
        // An empty type matches neither prefix, so an unknown MIME type ends in the exception
        // below.
        ViewerApp app = fromMimeType(mimeType == null ? "" : mimeType);
        if (app == null) {
            throw new IllegalArgumentException(path);
        }
        return app;
    }
}
