/*
 * The launcher. It keeps the launching intent's data (a file the user opened with the app), checks
 * the app's version against the update server, starts the consent check and the ads, reads the user's login data and, for a user who is not premium,
 * lets the splash-ad decision run before it goes on to MainActivity through the cleanup task.
 */
package com.dorvira.tortedor

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ads.StartupInitializer
import app.ads.rewards.DispatchFunction
import app.login.MessageHolder
import app.tortedor.callbacks.UserDataConsumer
import app.ui.ListenerAdapter
import app.ui2.CleanupAndLaunchTask
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.altoolslogin.MelberaUserData
import adconfig.AdUnitConfig
import com.google.android.gms.internal.ads.f7_2
import kotlinx.coroutines.launch

open class StartActivity : AppCompatActivity() {

    @JvmField
    var preferences: SharedPreferences? = null

    /** The splash-ad controller that DeferredTask drives. */
    @JvmField
    var splashAdController: f7_2? = null

    @JvmField
    var intentData: Uri? = null

    @JvmField
    var intentType: String? = null

    @JvmField
    var intentFlags: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentData = intent.data
        intentType = intent.type
        intentFlags = intent.flags
        preferences = getSharedPreferences(getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
        splashAdController = f7_2(this, AdUnitConfig.get(this))
        checkForUpdate()
    }

    /**
     * Reads the version policy from the update server and hands the outcome to the update step
     * (DispatchFunction kind 14): the force or recommend dialog, or initAdsAndPrefs.
     */
    private fun checkForUpdate() {
        val appVersion = packageManager.getPackageInfo(packageName, 0)
        val check = ListenerAdapter(MessageHolder(getString(R.string.update_check_base_url)), 0)
        lifecycleScope.launch { DispatchFunction(this@StartActivity, 14).invoke(check.e(appVersion)) }
    }

    /**
     * Registers the ad layer with this screen (the SDK starts here when consent was given before),
     * then reads the user's data once and hands it to the start decision, whose StartupCoroutine
     * case 22 asks for consent before the splash ad.
     */
    fun initAdsAndPrefs() {
        lifecycleScope.launch {
            StartupInitializer.adsInitTask(this@StartActivity).invoke()
        }
        val userData = MelberaLoginManager.getInstance().SessionV1().melberaUserDataState()
        userData.observe(this, object : Observer<MelberaUserData> {
            override fun onChanged(value: MelberaUserData) {
                userData.removeObserver(this)
                UserDataConsumer(this@StartActivity, 0).accept(value)
            }
        })
    }

    /** The older start path's name for initAdsAndPrefs. */
    fun initAds() = initAdsAndPrefs()

    /** The older start path's name for goToMain. */
    fun startCheckTask() = goToMain()

    /** Cleans the temp folder, then opens MainActivity with the launching data and finishes. */
    fun goToMain() {
        CleanupAndLaunchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    companion object {
        /** Read by the start callbacks. */
        @JvmField
        var initialStep = 0

        @JvmField
        var state = 0

        @JvmField
        var launchState = 0

        @JvmField
        var l = 0
    }
}
