/*
 * Declares the callbacks for an ad's lifecycle: done (go on), load start, loaded, load failed,
 * displayed, hidden and display failed; the String is the ad's unit id or network name.
 */
package ad.result;

public interface AdListener
{
    public abstract void onLoaded();

    public abstract void onAdLoaded(String info);

    public abstract void onLoadFailed();

    public abstract void onHidden(String info);

    public abstract void onDisplayFailed(String info);

    public abstract void onDisplayed(String info);

    public abstract void onLoadStarted();
}
