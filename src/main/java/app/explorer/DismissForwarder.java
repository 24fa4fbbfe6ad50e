/*
 * Forwards a popup's dismiss to the wrapped listener, then clears the fragment's popupWindow2
 * reference; both mode branches do exactly the same.
 */
package app.explorer;

import android.widget.PopupWindow;

import app.ui2.PopupDismissListener;

public final class DismissForwarder implements PopupWindow.OnDismissListener
{
	public final ExplorerFragment fragment;
	public final PopupWindow.OnDismissListener listener;
	public final int mode;

	public DismissForwarder(ExplorerFragment fragment, PopupWindow.OnDismissListener listener, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void onDismiss()
	{
		final ExplorerFragment _fragment = fragment;

		switch (mode)
		{
			// listener must really be a PopupDismissListener, or the cast throws
			// ClassCastException before popupWindow2 is cleared.
			case 0:
			{
				((PopupDismissListener) listener).onDismiss();
				_fragment.popupWindow2 = null;
				break;
			}
			default:
			{
				((PopupDismissListener) listener).onDismiss();
				_fragment.popupWindow2 = null;
				break;
			}
		}
	}
}
