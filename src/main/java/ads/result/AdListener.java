/*
 * Callbacks for an ad's load, display, click, progress, error and close, most naming its ad unit.
 */
package ads.result;

public interface AdListener {
    void onShown();

    void onLoaded(String ad_unit_id);

    void onClicked(String ad_unit_id);

    void onError(int errorCode, String errorMessage);

    void onProgress(int progressPercentage);

    void onClosed();

    void onDisplayed(String ad_unit_id);
}
