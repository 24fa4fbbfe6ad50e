/*
 * One-shot pre-draw listener that records the shortcut button's right edge in storedPosition and
 * then unregisters itself. ScrollToPositionRunnable later compares against that value. Returning
 * false cancels the current draw pass.
 */
package app.explorer;

import android.view.ViewTreeObserver;

public final class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener
{
	public final LeftMenuFragment host;

	public PreDrawScrollListener(LeftMenuFragment host)
	{
		this.host = host;
	}

	@Override
	public boolean onPreDraw()
	{
		final LeftMenuFragment _fragment = host;

		_fragment.storedPosition = _fragment.shortcutButton.getRight();
		final ViewTreeObserver vto = _fragment.shortcutButton.getViewTreeObserver();

		if (vto != null)
		{
			try
			{
				vto.removeOnPreDrawListener(this);
			}
			catch (Exception ignored)
			{
			}
		}

		return false;
	}
}
