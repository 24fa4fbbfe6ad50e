/*
 * A push message as MessageActivity shows it (Params.createView): the title, the text and one
 * button per Params button; a pressed button goes to the listener with the message's lead id and
 * its "interaction" and "step" extras. Subclasses may add an input whose text goes along.
 */
package view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvira.vvave.service.message.Button;
import com.dorvira.vvave.service.message.Params;

public abstract class MessageView {
	protected final int id;
	protected final String version;
	protected final String user;
	protected final Params params;
	protected final Context context;
	protected final ButtonListener listener;
	protected final LinearLayout root;

	protected MessageView(int id, String version, String user, Params params, Context context, ButtonListener listener) {
		this.id = id;
		this.version = version;
		this.user = user;
		this.params = params;
		this.context = context;
		this.listener = listener;
		this.root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		addText(params.getTitle());
		addText(params.getMessage());
	}

	/** The text sent along with a pressed button; null when the message takes none. */
	protected String enteredText() {
		return null;
	}

	protected final void addButtons() {
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < params.getButtonCount(); i++) {
			final Button button = params.getButton(i);
			android.widget.Button view = new android.widget.Button(context);
			view.setText(button.getLabel());
			view.setOnClickListener(v -> listener.onButtonResult(id, extra("interaction"), extra("step"), button, enteredText()));
			row.addView(view);
		}
		root.addView(row);
	}

	private void addText(String text) {
		if (text != null && !text.isEmpty()) {
			TextView view = new TextView(context);
			view.setText(text);
			root.addView(view);
		}
	}

	private int extra(String name) {
		for (int i = 0; i < params.getExtraCount(); i++) {
			if (name.equals(params.getExtraName(i))) {
				return params.getExtraValue(i);
			}
		}
		return 0;
	}

	public void attach(ViewGroup container) {
		container.addView(root);
	}
}
