/*
 * The plain push message: title, text and buttons (see MessageView).
 */
package view;

import android.content.Context;

import com.dorvira.vvave.service.message.Params;

public class DefaultMessageView extends MessageView {
	public DefaultMessageView(int id, String version, String user, Params params, Context context, ButtonListener listener) {
		super(id, version, user, params, context, listener);
		addButtons();
	}
}
