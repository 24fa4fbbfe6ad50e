/*
 * Callback for one request's success, progress, error, failure and completion.
 */
package app.transfer.callbacks;

public interface RequestCallback<T> {
	void onSuccess(T value);

	void onProgress(int percentage);

	void onError(Object error);

	void onFailure2(T value);

	void onComplete();
}
