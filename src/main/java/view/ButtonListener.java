/*
 * Told which button of a push message the user pressed (MessageActivity): the message's lead,
 * interaction and step, the button, and the text entered in the message (null when it has none).
 */
package view;

import com.dorvira.vvave.service.message.Button;

public interface ButtonListener {
	void onButtonResult(int leadID, int interactionID, int stepID, Button button, String message);
}
