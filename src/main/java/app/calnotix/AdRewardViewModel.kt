/*
 * Drives one rewarded ad for the remove_ad placement. It builds a RewardedAd for the given unit
 * and collects its event stream in viewModelScope. Each event is turned into a RewardEvent on an
 * unlimited channel, which the UI reads through eventFlow. While the ViewModel lives, the passed
 * NetworkStateReceiver is registered for connectivity and Wi-Fi broadcasts on that receiver's own
 * context. onCleared unregisters it and destroys the ad, so both are tied to the ViewModel's
 * lifetime.
 */
package app.calnotix

import ad.data.AdClicked
import ad.data.AdCollapsed
import ad.data.AdDisplayFailed
import ad.data.AdDisplayed
import ad.data.AdEvent
import ad.data.AdExpanded
import ad.data.AdExpired
import ad.data.AdHidden
import ad.data.AdLoadFailed
import ad.data.AdLoadStart
import ad.data.AdLoaded
import ad.data.AdManager
import ad.data.AdRevenuePaid
import ad.data.ConsentRequiredException
import ad.data.RewardedAd
import ad.data.UserRewarded
import app.ads.AdBucketResolver
import app.ads.AdFormat
import app.ads.AdPrefs
import app.admob.AdsInitializer
import app.util3.AppUtils
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvira.tortedor.receiver.NetworkStateReceiver
import connection.ConnectionState
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AdRewardViewModel(
    private val networkReceiver: NetworkStateReceiver,
    unitId: String,
) : ViewModel() {

    private val _state = MutableStateFlow<Any>(IdleState)
    /** The dialog's state, which the dialog seeds and RewardClickListener moves to loading. */
    @JvmField
    val state = _state
    /**
     * With UNLIMITED capacity, send never suspends, and events sent before any collector attaches
     * are buffered rather than dropped; receiveAsFlow hands each event to only one collector.
     */
    internal val _events = Channel<RewardEvent>(Channel.UNLIMITED)
    @JvmField
    val adController = RewardedAd(unitId)
    val eventFlow = _events.receiveAsFlow()

    init {
        // Runs in its own coroutine, so init does not wait for ad SDK initialisation before
        // registering the receiver and starting collection.
        viewModelScope.launch { AdsInitializer.ensureStarted() }
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        val context = networkReceiver.context
        // From API 33 the flag overload is used; RECEIVER_NOT_EXPORTED stops other apps from
        // sending broadcasts to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(networkReceiver, filter)
        }
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
            // The manager's stream carries every unit's events; only this dialog's unit is handled.
            AdManager.eventChannel.collect { event ->
                if (event is AdEvent && event.ad == adController) handleEvent(event)
            }
        }
        viewModelScope.launch {
            // The receiver's broadcasts: a lost connection turns the sheet to its network alert; a
            // regained one changes nothing.
            networkReceiver.eventChannel.collect { if (it == ConnectionState.DISCONNECTED) state.value = NetworkUnavailableState() }
        }
    }

    private suspend fun handleEvent(event: AdEvent) {
        when (event) {
            is AdLoaded -> sendEvent(ShowRewardEvent(adController))

            is AdLoadFailed -> {
                // A consent failure skips the analytics event, but the refresh, the consent
                // request and the dismissal still run.
                if (event.error !is ConsentRequiredException) {
                    AppUtils.logAnalyticsEvent(
                        "admob_rew_no_view_grant",
                        mapOf(
                            "placement" to "remove_ad",
                            "variant" to AdBucketResolver.resolveBucket(AdFormat.REWARD).name.lowercase(Locale.ROOT),
                        ) + emptyMap(),
                    )
                }
                AdPrefs.isAdRemoved(networkReceiver.context)
                AdConsentBus.emitConsentRequestOnce(true)
                sendEvent(DismissEvent())
            }

            is AdDisplayFailed -> {
                // Logs the same event as a load failure, but no DismissEvent is sent for a display
                // failure.
                AppUtils.logAnalyticsEvent(
                    "admob_rew_no_view_grant",
                    mapOf(
                        "placement" to "remove_ad",
                        "variant" to AdBucketResolver.resolveBucket(AdFormat.REWARD).name.lowercase(Locale.ROOT),
                    ) + emptyMap(),
                )
                AdPrefs.isAdRemoved(networkReceiver.context)
                AdConsentBus.emitConsentRequestOnce(true)
            }

            is AdHidden -> {
                // Closing the ad refreshes FlowUtils, requests consent and dismisses, in that
                // order.
                AdPrefs.isAdRemoved(networkReceiver.context)
                AdConsentBus.emitConsentRequestOnce(true)
                sendEvent(DismissEvent())
            }

            is AdLoadStart, is AdDisplayed, is AdClicked, is AdCollapsed, is AdExpanded, is AdExpired,
            is AdRevenuePaid -> Unit

            // The reward grants the ad-free period.
            is UserRewarded -> AdPrefs.markAdRemoved()
        }
    }

    fun sendEvent(event: RewardEvent) {
        // Each event is sent from its own coroutine so callers need not suspend.
        viewModelScope.launch { _events.send(event) }
    }

    override fun onCleared() {
        super.onCleared()
        // Must use the same context and receiver instance registered in init.
        networkReceiver.context.unregisterReceiver(networkReceiver)
        AdManager.destroy(adController)
    }
}
