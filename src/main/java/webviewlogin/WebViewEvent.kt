/*
 * What the web-login view model asks its WebView to do: load a page (LoadWebViewEvent) or run a
 * script (EvaluateJavascriptEvent). Missing from the first commit; the base its two event classes
 * extend.
 */
package webviewlogin

abstract class WebViewEvent
