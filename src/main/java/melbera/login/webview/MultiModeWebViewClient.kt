/*
 * The login form's WebViewClient (merged by R8 over its owners; [kind] tells which one): kind 2 is
 * the visual page of app.login4.LoginFragment, its only caller (the web login screen uses
 * app.crash.MultiModeWebViewClient mode 3). Missing from the first commit; nothing of
 * WebViewClient is overridden for it, so every page, links included, loads inside the form's web
 * view.
 */
package melbera.login.webview

import android.webkit.WebViewClient

class MultiModeWebViewClient(val owner: Any, val kind: Int) : WebViewClient()
