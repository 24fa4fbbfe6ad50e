/*
 * Compose screens that host a login web page and turn the page's native-login requests into native
 * logins, sending each response back into the page as JavaScript. Each screen builds a
 * LoginWebView, keeps the created WebView in a local variable, and on a request calls
 * launchNativeLogin, whose callback evaluates the response in that WebView. The two content
 * screens first resolve the URL in a LaunchedEffect and show a spinner while it is still null.
 * Default arguments read EstLoginManager.config and fall back to null or false when it is absent.
 */
package sns.login.ui

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dorvovia.solsavia.EstLoginManager
import com.dorvovia.solsavia.model.LoginPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solsavia.web.LoginWebView
import sns.login.bridge.buildLoginErrorResponse
import sns.login.bridge.parseSnsLoginRequest
import sns.login.bridge.performNativeLogin
import sns.login.bridge.resolveSnsLoginUrl

/**
 * Shows a 48dp spinner centred in all the space it is given.
 */
@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(48.dp))
    }
}

/**
 * Opens the manager's bootstrap URL by default and forwards login results from the page to
 * onLoginResult.
 */
@Composable
fun SnsLoginWebView(
    loginUrl: String = EstLoginManager.bootstrapLoginUrl(),
    callbackUrl: String? = EstLoginManager.config?.callbackUrl,
    extraUserAgent: String? = EstLoginManager.config?.extraUserAgent,
    webViewInspectable: Boolean = EstLoginManager.config?.webViewInspectable ?: false,
    onLoadStarted: () -> Unit = {},
    onLoaded: () -> Unit = {},
    onError: (String) -> Unit = {},
    onClose: () -> Unit,
    onLoginResult: (String) -> Unit
) {
    // When the context is not a ComponentActivity, activity is null and requests from the page are
    // dropped, so the page never gets a response.
    val activity = LocalContext.current as? ComponentActivity
    // Filled in once the web view exists, so native login results can be sent back to it.
    var webView: WebView? = null
    val debugMode = EstLoginManager.config?.debugMode ?: false
    // Arguments are positional and several share the same function type, so reordering them would
    // silently bind callbacks to the wrong slots.
    LoginWebView(
        loginUrl,
        callbackUrl,
        extraUserAgent,
        webViewInspectable,
        debugMode,
        { created: WebView -> webView = created },
        { request: String ->
            if (activity != null) {
                // The response is JavaScript source; if the WebView has not been created yet, it
                // is discarded.
                launchNativeLogin(activity, request) { response ->
                    webView?.evaluateJavascript(response, null)
                }
            }
        },
        { result: String -> onLoginResult(result) },
        onLoadStarted,
        onLoaded,
        onClose,
        onError = onError
    )
}

/**
 * Passes no callback URL and a no-op result handler, so results reach the page only through the
 * native-login bridge.
 */
@Composable
fun SnsLoginNativeView(
    loginUrl: String,
    extraUserAgent: String?,
    webViewInspectable: Boolean,
    onLoadStarted: () -> Unit,
    onLoaded: () -> Unit,
    onError: (String) -> Unit,
    onClose: () -> Unit
) {
    val activity = LocalContext.current as? ComponentActivity
    // Filled in once the web view exists, so native login results can be sent back to it.
    var webView: WebView? = null
    val debugMode = EstLoginManager.config?.debugMode ?: false
    LoginWebView(
        loginUrl,
        null,
        extraUserAgent,
        webViewInspectable,
        debugMode,
        { created: WebView -> webView = created },
        { request: String ->
            if (activity != null) {
                launchNativeLogin(activity, request) { response ->
                    webView?.evaluateJavascript(response, null)
                }
            }
        },
        {},
        onLoadStarted,
        onLoaded,
        onClose,
        onError = onError
    )
}

@Composable
fun SnsLoginContent(
    loginUrl: String,
    extraUserAgent: String? = EstLoginManager.config?.extraUserAgent,
    webViewInspectable: Boolean = EstLoginManager.config?.webViewInspectable ?: false,
    onLoadStarted: () -> Unit,
    onLoaded: () -> Unit,
    onError: (String) -> Unit = {},
    onClose: () -> Unit,
    resolveUrl: (String) -> String?
) {
    // Starts as null, so the spinner shows on the first composition; remember keeps the resolved
    // value across recompositions.
    val resolvedUrl = remember { mutableStateOf<String?>(null) }
    // Reruns when loginUrl changes without resetting the state to null, so the previous URL stays
    // on screen until the new one resolves; a null result keeps the spinner up.
    LaunchedEffect(loginUrl) {
        resolvedUrl.value = resolveUrl(loginUrl)
    }
    val url = resolvedUrl.value
    // Shown until the login URL has been resolved.
    if (url == null) {
        LoadingIndicator()
        return
    }
    // Loads the resolved URL, not the loginUrl that was passed in.
    SnsLoginNativeView(url, extraUserAgent, webViewInspectable, onLoadStarted, onLoaded, onError, onClose)
}

@Composable
fun SnsLoginNativeContent(
    loginUrl: String,
    callbackUrl: String? = EstLoginManager.config?.callbackUrl,
    extraUserAgent: String? = EstLoginManager.config?.extraUserAgent,
    webViewInspectable: Boolean = EstLoginManager.config?.webViewInspectable ?: false,
    onError: (String) -> Unit = {},
    onClose: () -> Unit,
    onLoginResult: (String) -> Unit
) {
    val resolvedUrl = remember { mutableStateOf<String?>(null) }
    // Reruns when either the login URL or the callback URL changes.
    LaunchedEffect(loginUrl, callbackUrl) {
        resolvedUrl.value = resolveSnsLoginUrl(loginUrl, callbackUrl, onLoginResult)
    }
    val url = resolvedUrl.value
    // Shown until the login URL has been resolved.
    if (url == null) {
        LoadingIndicator()
        return
    }
    val activity = LocalContext.current as? ComponentActivity
    // Filled in once the web view exists, so native login results can be sent back to it.
    var webView: WebView? = null
    val nativeResultHandler: (String) -> Unit = { result -> onLoginResult(result) }
    val debugMode = EstLoginManager.config?.debugMode ?: false
    // The login-result, load-started and loaded slots are no-ops here; results go to onLoginResult
    // through the argument after onClose.
    LoginWebView(
        url,
        callbackUrl,
        extraUserAgent,
        webViewInspectable,
        debugMode,
        { created: WebView -> webView = created },
        { request: String ->
            if (activity != null) {
                launchNativeLogin(activity, request) { response ->
                    webView?.evaluateJavascript(response, null)
                }
            }
        },
        {},
        {},
        {},
        onClose,
        nativeResultHandler,
        onError
    )
}

fun launchNativeLogin(
    activity: ComponentActivity,
    requestJson: String,
    onResult: (String) -> Unit
) {
    // Malformed request JSON yields null here, so the call returns without any response to the
    // page.
    val payload = parseSnsLoginRequest(requestJson).getOrNull() ?: return
    val provider = payload.provider
    val platform = LoginPlatform.from(provider)
    // An unknown provider such as "x" gets an unsupported_provider error whose message begins "x
    // native login is not supported".
    if (platform == null) {
        val response = buildLoginErrorResponse(
            provider,
            "unsupported_provider",
            "$provider native login is not supported. Use WebView OAuth path."
        )
        // Posted to the UI thread because callers evaluate the response in a WebView, which must
        // be used on that thread.
        activity.runOnUiThread { onResult(response) }
        return
    }

    // Starts performNativeLogin on the main dispatcher in a new scope and passes onResult on to
    // it.
    CoroutineScope(Dispatchers.Main).launch {
        performNativeLogin(activity, platform, onResult)
    }
}
