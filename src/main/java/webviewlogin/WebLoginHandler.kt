/*
 * The web login screen's handlers (one merged class in the first commit; kind tells which role):
 * kind 0 observes the view model's loginState and does in the web view what each event asks (load a
 * page, run a script such as the SNS sign-in result) or, once the login completed, finishes the
 * screen with RESULT_OK; kind 1 is the bridge's host and starts the native SNS sign-in of the
 * provider that the page names (LoginFlow.loginWith), whose result the view model's login-flow
 * listener turns into a script. Missing from the first commit; written from ESTOneIdWebViewActivity.
 */
package webviewlogin

import android.app.Activity
import app.event.Event
import com.dorvira.altoolslogin.ui.weblogin.ESTOneIdWebViewActivity
import java.util.Locale
import melbera.login.model.SocialProvider

class WebLoginHandler(private val activity: ESTOneIdWebViewActivity, private val kind: Int) :
    (Event<*>) -> Unit, WebLoginHost {

    override fun invoke(event: Event<*>) {
        when (val content = event.getContentIfNotHandled()) {
            is LoadWebViewEvent -> activity.webView.loadUrl(content.url)
            is EvaluateJavascriptEvent -> activity.webView.evaluateJavascript(content.script, null)
            CompletedEvent -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /** The page names the provider in lower case ("kakao", "naver"), as the result script does. */
    override fun requestSnsLogin(provider: String) {
        activity.getViewState().loginFlow.loginWith(SocialProvider.valueOf(provider.uppercase(Locale.ROOT)))
    }
}
