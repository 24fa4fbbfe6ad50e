/*
 * Stand-in for the push-message SDK's core (action.VVaveActionImpl), which reports a message's
 * button actions and texts to the SDK's campaign server; that server and the SDK core are not
 * rebuilt. This keeps each report in order and saveData writes them to the service's
 * "vvave_reports" preferences (0 = done, as the SDK's result codes read).
 */
package action;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class VVaveActionImpl {
	private final Context context;
	public final List<String> reports = new ArrayList<>();

	public VVaveActionImpl(Context context) {
		this.context = context;
	}

	public synchronized int sendMessage(int leadID, int interactionID, int stepID, int buttonID, int action, String message) {
		reports.add("message " + leadID + "/" + interactionID + "/" + stepID + " button " + buttonID + " action " + action + ": " + message);
		return 0;
	}

	public synchronized int performAction(int leadID, int interactionID, int stepID, int buttonID, int action) {
		reports.add("action " + leadID + "/" + interactionID + "/" + stepID + " button " + buttonID + " action " + action);
		return 0;
	}

	public synchronized int sendTextAction(int textType, String extra) {
		reports.add("text " + textType + ": " + extra);
		return 0;
	}

	public synchronized int bindApp(int requestCode, String version) {
		reports.add("bind " + requestCode + " version " + version);
		return 0;
	}

	public synchronized int saveData() {
		SharedPreferences prefs = context.getSharedPreferences("vvave_reports", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		int count = prefs.getInt("count", 0);
		for (String report : reports) {
			editor.putString("report" + count++, report);
		}
		reports.clear();
		return editor.putInt("count", count).commit() ? 0 : -1;
	}
}
