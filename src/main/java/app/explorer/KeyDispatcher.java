/*
 * Key listener whose behaviour depends on kind. Kinds 0 and 1 treat target as a PopupWindow and
 * dismiss it when the menu key is released with no repeat, consuming only that event. Any other
 * kind casts target to Ec and returns the result of Ec.a.
 */
package app.explorer;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.inmobi.media.Ec;

public final class KeyDispatcher implements View.OnKeyListener
{
	public final int kind;
	public final Object target;

	public KeyDispatcher(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean handled = false;

		switch (kind)
		{
			case 0:
			{
				final PopupWindow _window = (PopupWindow) target;

				// An action of 1 is KeyEvent.ACTION_UP, so pressing the menu key passes through
				// and only its first release dismisses the popup.
				if (keyCode != KeyEvent.KEYCODE_MENU || event.getRepeatCount() != 0 || event.getAction() != 1)
					return false;

				_window.dismiss();
				handled = true;
				break;
			}
			case 1:
			{
				final PopupWindow _window = (PopupWindow) target;

				if (keyCode != KeyEvent.KEYCODE_MENU || event.getRepeatCount() != 0 || event.getAction() != 1)
					return false;

				_window.dismiss();
				handled = true;
				break;
			}
			default:
			{
				final Ec _target = (Ec) target;

				handled = Ec.a(_target, v, keyCode, event);
			}
		}

		return handled;
	}
}
