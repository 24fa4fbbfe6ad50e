/*
 * Permission-result callback that clears the image cache's memory cache and then its disk cache,
 * and then asks MediaScannerConnection to scan the given paths. If ImageCacheManager has no config
 * at either check, it calls t_2.h with an init message and stops before clearing anything further.
 * Null or empty paths skip the scan, and any exception thrown by scanFile is swallowed.
 */
package app.explorer;

import android.media.MediaScannerConnection;

import com.dorvira.example.view.Observer2;

import imagecache.ImageCacheConfig;
import imagecache.ImageCacheManager;
import permissions.PermissionResultCallback;

public final class MediaScanListener implements Observer2, PermissionResultCallback
{
	public final ExplorerFragment fragment;

	public MediaScanListener(ExplorerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPermissionsResult(String[] paths)
	{
		final ExplorerFragment _fragment = fragment;

		final ImageCacheConfig config = (ImageCacheConfig) ImageCacheManager.getInstance().config;

		if (config == null)
		{
			androidx.media3.common.t_2.h("ImageLoader must be init with configuration before using");
			return;
		}

		config.memoryCache.clear();

		final ImageCacheConfig currentConfig = (ImageCacheConfig) ImageCacheManager.getInstance().config;

		if (currentConfig == null)
		{
			androidx.media3.common.t_2.h("ImageLoader must be init with configuration before using");
			return;
		}

		currentConfig.diskCache.clear();

		if (paths == null || paths.length <= 0)
			return;

		try
		{
			MediaScannerConnection.scanFile(_fragment.getActivity(), paths, null, null);
		}
		catch (Exception ignored)
		{
		}
	}
}
