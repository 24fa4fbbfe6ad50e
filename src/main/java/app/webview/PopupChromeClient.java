/*
 * Handles popup WebViews that live inside the parent pview. Console messages are reported as
 * handled and go no further. Closing a popup removes it from pview, and outside mode 0 also
 * destroys it.
 */
package app.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PopupChromeClient extends WebChromeClient {

    public final WebView pview;
    public final int mode;

    public PopupChromeClient(WebView pview, int mode) {
        this.mode = mode;
        this.pview = pview;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }

    @Override
    public void onCloseWindow(WebView view) {
        int mode = this.mode;;
        // getClass serves as a null check on the closing view.
        view.getClass();
        
        switch (mode) {
            case 0: {
                pview.removeView(view);
                return;
            }
            default: {
                pview.removeView(view);
                view.destroy();
                return;
            }
        }
    }
}
