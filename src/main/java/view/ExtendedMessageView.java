/*
 * The push message of type 3: title and text, an input (hinted with the message's label) whose
 * text goes along with the pressed button, then the buttons.
 */
package view;

import android.content.Context;
import android.widget.EditText;

import com.dorvira.vvave.service.message.Params;

public class ExtendedMessageView extends MessageView {
	private final EditText input;

	public ExtendedMessageView(int id, String version, String user, Params params, Context context, ButtonListener listener) {
		super(id, version, user, params, context, listener);
		input = new EditText(context);
		input.setHint(params.getLabel());
		root.addView(input);
		addButtons();
	}

	@Override
	protected String enteredText() {
		return input.getText().toString();
	}
}
