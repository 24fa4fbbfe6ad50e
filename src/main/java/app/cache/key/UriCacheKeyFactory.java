/*
 * Builds image-cache keys for Uri data; only android.resource URIs get extra key text.
 */
package app.cache.key;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import app.viewtarget.DecodeOptions;

import checks.ObjectEquality;

import graphics.BitmapUtils;

public final class UriCacheKeyFactory implements CacheKeyFactory {
    @Override
    public final String createKey(Object data, DecodeOptions options) {
        Uri uri = (Uri) data;
        if (!ObjectEquality.areEqual(uri.getScheme(), "android.resource")) {
            // Non-resource URIs are keyed by their plain string form alone.
            return uri.toString();
        }
        String uriString = String.valueOf(uri);
        Configuration configuration = options.context.getResources().getConfiguration();
        Bitmap.Config[] configs = BitmapUtils.configs;
        // Resource URIs depend on the night mode bits of the configuration
        int uiMode = configuration.uiMode & 48;
        return uriString + "-" + uiMode;
    }
}
