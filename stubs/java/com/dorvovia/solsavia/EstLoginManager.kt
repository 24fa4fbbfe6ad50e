/*
 * Stand-in for the web-login SDK (SolsaVia) that MelberaLoginManager starts: the sign-in service
 * is not rebuilt. It keeps the configuration and builds the page addresses on the member server of
 * this machine (the al_*_base_url settings). Its web login opens the app's own login screen (the
 * native login host, which signs in against the member server) for the calling screen's result;
 * social sign-in always ends cancelled. Called members only.
 */
package com.dorvovia.solsavia

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.dorvira.altoolslogin.ui.MainActivity
import com.dorvira.tortedor.R
import com.dorvovia.solsavia.model.AuthError
import com.dorvovia.solsavia.model.AuthResult
import com.dorvovia.solsavia.model.LoginPlatform
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import login.Environment2

object EstLoginManager {
    var config: EstLoginConfiguration? = null
        private set
    private var baseUrl: String = ""

    /** The screen created last: the caller of the web login, which gets the login screen's result. */
    private var caller: WeakReference<Activity>? = null
    private val callerTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { caller = WeakReference(activity) }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun initialize(application: Application, configuration: EstLoginConfiguration) {
        config = configuration
        application.unregisterActivityLifecycleCallbacks(callerTracker)
        application.registerActivityLifecycleCallbacks(callerTracker)
        baseUrl = application.getString(
            if (configuration.environment == Environment2.PRODUCTION) R.string.al_store_base_url else R.string.al_dev_base_url
        ).trimEnd('/')
    }

    /** The login page; silent asks the page to answer without showing a form. */
    fun loginUrl(silent: Boolean): String {
        val clientId = config?.clientId ?: ""
        return "$baseUrl/user/login?type=callback&client_id=$clientId" + if (silent) "&silent=true" else ""
    }

    /**
     * The web login of the login bridge screen: the app's login host signs in for the calling screen;
     * it succeeds when the host ends RESULT_OK (the host has stored the member's tokens).
     */
    suspend fun startWebLogin(): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val activity = caller?.get() as? ComponentActivity
        if (activity == null) {
            continuation.resume(Result.failure(AuthError.Cancelled))
            return@suspendCancellableCoroutine
        }
        val launcher = activity.activityResultRegistry.register("solsavia_web_login", ActivityResultContracts.StartActivityForResult()) {
            continuation.resume(if (it.resultCode == Activity.RESULT_OK) Result.success(Unit) else Result.failure(AuthError.Cancelled))
        }
        continuation.invokeOnCancellation { launcher.unregister() }
        launcher.launch(Intent(activity, MainActivity::class.java))
    }

    /** Native SNS sign-in that the login page asks for through the SDK's JS bridge: without the sign-in service it ends cancelled. */
    suspend fun socialLogin(activity: Activity, platform: LoginPlatform): AuthResult = throw AuthError.Cancelled

    /** The my page of the signed-in user. */
    suspend fun authorizedMypageUrl(): Result<String> = runCatching { "${page()}/mypage/setting" }

    /** The identity verification page of the signed-in user. */
    suspend fun authorizedVerificationUrl(): Result<String> = runCatching { "${page()}/mypage/verification" }

    private fun page(): String {
        check(config != null) { "EstLoginManager.initialize was not called" }
        return baseUrl
    }
}
