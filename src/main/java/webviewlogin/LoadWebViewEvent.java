/*
 * WebViewEvent that carries a URL string; two events are equal only when their URLs are equal.
 */
package webviewlogin;

public final class LoadWebViewEvent extends WebViewEvent {
    public final String url;

    public LoadWebViewEvent(String str) {
        this.url = str;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance short-circuits to true; null or any other class returns false.
        if (this != other) {
            if (other instanceof LoadWebViewEvent) {
                LoadWebViewEvent loadWebViewEvent = (LoadWebViewEvent) other;
                if (this.url.equals(loadWebViewEvent.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the URL to match equals, so the URL must be non-null.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "LoadWebView(url=" + this.url + ")";
    }
}
