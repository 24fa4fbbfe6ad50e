/*
 * Holds one process-wide WebViewProviderFactory, built once when the class is first loaded. It
 * wraps a reflective proxy of the support-library boundary interface in oi_2. It uses
 * FallbackWebViewProviderFactory when the provider lacks that glue.
 */
package app.webview;

import com.google.android.gms.internal.ads.oi_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import app.util.GeneralUtils;
import logging.Logger;
import shared.CollationUtils;

public abstract class WebViewProviderHolder {
    /**
     * Never reassigned after the static block, and it can be null, so readers must check before
     * use.
     */
    public static final WebViewProviderFactory factory;

    static {
        WebViewProviderFactory newInstance;
        try {
            InvocationHandler handler = CollationUtils.createProviderFactoryHandler();
            newInstance = new oi_2((WebViewProviderFactoryBoundaryInterface) GeneralUtils.createProxy(WebViewProviderFactoryBoundaryInterface.class, handler), 16);
        } catch (ClassNotFoundException unused) {
            // The WebView provider has no support library glue
            newInstance = new FallbackWebViewProviderFactory();
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Logger.handleException(e);
            // Other reflection failures are logged and leave factory null rather than falling
            // back.
            newInstance = null;
        }
        factory = newInstance;
    }
}
