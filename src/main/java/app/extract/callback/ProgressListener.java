/*
 * Receives a task's start, its percent progress, and its success, failure or cancel.
 */
package app.extract.callback;

public interface ProgressListener {

    void onProgress(int percent);

    void onFailure(Object object);

    void onSuccess(Object object);

    void onStarted();

    void onCancelled(Object object);

}
