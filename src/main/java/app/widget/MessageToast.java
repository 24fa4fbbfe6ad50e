/*
 * Short messages of the screens. A duration below 0 stands for the default (short) one; 0 and 1
 * are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
 */
package app.widget;

import android.content.Context;
import android.widget.Toast;

public final class MessageToast {

	private MessageToast() {
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}

	public static Toast makeText(Context context, int textRes, int duration) {
		return makeText(context, context.getText(textRes), duration);
	}
}
