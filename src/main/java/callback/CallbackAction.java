/*
 * An action that the push SDK puts into a notification's intent (extra
 * "com.dorvira.vvave.extra.CALLBACK"); VVaveGcmIntentService runs it before it opens the intent.
 */
package callback;

import java.io.Serializable;

public interface CallbackAction extends Serializable {
	void invoke();
}
