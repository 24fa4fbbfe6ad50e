/*
 * Declares the callbacks for an ad's lifecycle: load result, show result, a click with its ad unit
 * id, warnings and closing.
 */
package ad.result;

public interface AdListener
{
    public abstract void onLoaded();

    public abstract void onLoadError(String errorMessage);

    public abstract void onShown();

    public abstract void onShowError(String errorMessage);

    public abstract void onClicked(String adUnitId);

    public abstract void onWarning(String message);

    public abstract void onClosed();
}
