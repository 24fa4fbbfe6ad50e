/*
 * Result of a new folder that the picker (home.SelectItemFragment) created: the picker lists its
 * folder again, so the new folder shows; an error status or message goes to its error dialog.
 */
package callbacks;

import app.explorer.home.SelectItemFragment;
import app.transfer.callbacks.RequestCallback;
import app.util.MiscUtils;

public final class FolderCreatedCallback implements RequestCallback {
    public final SelectItemFragment browser;

    public FolderCreatedCallback(SelectItemFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onSuccess(Object value) {
        browser.onPathSelected(browser.fileModel.getCurrentPath());
    }

    @Override
    public void onProgress(int status) {
        browser.showErrorDialog(browser.getString(MiscUtils.getErrorMessageRes(status)), "");
    }

    @Override
    public void onError(Object error) {
        browser.showErrorDialog(String.valueOf(error), "");
    }

    @Override
    public void onFailure2(Object value) {
    }

    @Override
    public void onComplete() {
    }
}
