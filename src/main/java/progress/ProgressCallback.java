package progress;

import android.view.View;

import app.transfer.callbacks.RequestCallback;

/**
 * A RequestCallback that shows a progress view while the background work runs (onComplete is the
 * start) and hides it when the work ends without a result; subclasses take the result in
 * onSuccess.
 */
public abstract class ProgressCallback implements RequestCallback {
    public final View progressView;
    public final int kind;

    public ProgressCallback(View progressView, int kind) {
        this.progressView = progressView;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(int status) {
        hide();
    }

    @Override
    public void onError(Object error) {
        hide();
    }

    @Override
    public void onFailure2(Object value) {
        hide();
    }

    private void hide() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.GONE);
        }
    }
}
