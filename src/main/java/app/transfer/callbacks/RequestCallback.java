/*
 * Callback for one request's success, progress, error, failure and completion.
 */
package app.transfer.callbacks;

public interface RequestCallback {
	void onSuccess(Object value);

	void onProgress(int percentage);

	void onError(Object error);

	void onFailure2(Object value);

	void onComplete();
}
