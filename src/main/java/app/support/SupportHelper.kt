package app.support

import ad.model.AdEvent
import ad.model.AdLoadFailedEvent
import ad.model.AdLoadedEvent
import ad.model.AdLoader
import ad.model.NativeAd
import adflow.EventMapFlow
import adflow.UnitFilterFlow
import android.content.Context
import ads.result.Failure
import ads.result.NativeAdSuccess
import app.ad.collect.AdManager
import app.files.ArchiveHelper
import app.util3.AppUtils
import com.dorvira.tortedor.TorteDorAndroid
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections
import kotlinx.coroutines.flow.first

/**
 * Holds the app's shared ad and archive helpers (kind 12 is AdManager.factory). kind is kept from
 * the constructor; no method reads it.
 */
open class SupportHelper(@JvmField val kind: Int) {

    /**
     * The second read inside the lock stops a thread that lost the race from replacing an instance
     * another thread already stored. Once the instance exists, torteDor is ignored.
     */
    fun getArchiveHelper(torteDor: TorteDorAndroid): ArchiveHelper =
        ArchiveHelper.instance ?: synchronized(this) {
            ArchiveHelper.instance ?: ArchiveHelper(torteDor).also { ArchiveHelper.instance = it }
        }

    /**
     * Same double-checked pattern. Only the first caller's context is used.
     */
    fun getSharedHelper(context: Context): AdManager =
        AdManager.instance ?: synchronized(this) {
            AdManager.instance ?: AdManager(context).also { AdManager.instance = it }
        }

    companion object {
        @JvmField
        var sharedInstance: SupportHelper? = null

        @JvmField
        val defaultInstance = SupportHelper(26)
    }

    /**
     * The load is requested first. The call then suspends until the first event that passes
     * UnitFilterFlow and EventMapFlow.
     */
    suspend fun loadNativeUnit(nativeAd: NativeAd): Any {
        AppUtils.logEvent("a7_nat_com_load_try", emptyMap<String, Any>())
        AdLoader.load(nativeAd)
        val events = AdLoader.flow
        val unitEvents = UnitFilterFlow(events, nativeAd)
        val mappedEvents = EventMapFlow(unitEvents, 0)
        val event = mappedEvents.first() as AdEvent
        if (event is AdLoadedEvent) {
            val adapter = event.metaData.adapterName
            val map = Collections.singletonMap("adapter", adapter)
            AppUtils.logEvent("a7_nat_com_load_succ", map)
            return NativeAdSuccess(nativeAd, adapter)
        }
        if (event is AdLoadFailedEvent) {
            val exception = event.error
            val code = exception.code
            val unitId = nativeAd.unitId
            val errorMessage = exception.message
            val message = "native unit <$code $unitId> load error: $errorMessage"
            val map = Collections.singletonMap("error_code", code)
            AppUtils.logEvent("a7_nat_com_load_fail", map)
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(exception)
            // When the exception has no message, its toString() is used instead.
            return Failure(code, exception.message ?: exception.toString())
        }
        // Any other event type maps to code -1.
        return Failure(-1, "Unexpected event type: $event")
    }

}
