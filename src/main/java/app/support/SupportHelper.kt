/*
 * Gathers unrelated callbacks behind one class. It builds ExoPlayer subtitle decoders by MIME
 * type, creates empty collections, turns a settings JSON object into a GradientKeyframe, trims
 * long stack traces, looks up JCA engines, pads a view from window insets, places tab indicators,
 * and loads a native ad unit while logging the outcome. Apart from f, which mutates its padding
 * argument, the only shared state is ArchiveHelper.instance and AdManager.instance. Each of these
 * is created lazily under a lock on the helper instance. The OAuth callbacks and shutdown do
 * nothing.
 */
package app.support

import ad.model.AdEvent
import ad.model.AdLoadFailedEvent
import ad.model.AdLoadedEvent
import ad.model.AdLoader
import ad.model.NativeAd
import adflow.EventMapFlow
import adflow.UnitFilterFlow
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.View
import ads.result.Failure
import ads.result.NativeAdSuccess
import androidx.core.view.WindowInsetsCompat
import animation.keyframe.AnimationFlags
import animation.keyframe.GradientKeyframe
import animation.keyframe.GradientParser
import animation.keyframe.KeyframeParser
import app.ad.collect.AdManager
import app.files.ArchiveHelper
import app.util3.AppUtils
import com.dorvira.tortedor.TorteDorAndroid
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.text.ExoplayerCuesDecoder
import com.google.android.exoplayer2.text.SubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleDecoderFactory
import com.google.android.exoplayer2.text.cea.Cea608Decoder
import com.google.android.exoplayer2.text.cea.Cea708Decoder
import com.google.android.exoplayer2.text.dvb.DvbDecoder
import com.google.android.exoplayer2.text.pgs.PgsDecoder
import com.google.android.exoplayer2.text.ssa.SsaDecoder
import com.google.android.exoplayer2.text.subrip.SubripDecoder
import com.google.android.exoplayer2.text.ttml.TtmlDecoder
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import com.google.android.material.internal.n0_2
import com.google.android.material.internal.o0_2
import com.google.android.material.internal.p0_2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.ObjectConstructor
import com.navercorp.nid.oauth.util.NidOAuthCallback
import components.ComponentSpec
import config.FeatureSwitch
import crash.CrashReporter
import com.google.crypto.tink.subtle.EngineWrapper
import kotlinx.coroutines.flow.first
import job.state.ImageLog
import logging.Logger
import logging.LoggerFactory
import monitor.NamedFactory
import motion.ColorMath
import nop.NopLogger
import org.json.JSONException
import org.json.JSONObject
import settings.SettingsContext
import tabs.TabItemView
import trace.StackTraceTrimmer
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Provider
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyAgreement

/**
 * kind selects behaviour only in construct and getInstance. Every other method ignores it.
 */
open class SupportHelper(@JvmField val kind: Int) : NidOAuthCallback, FeatureSwitch, SubtitleDecoderFactory,
    ObjectConstructor<Any>, KeyframeParser, StackTraceTrimmer, EngineWrapper<Any>, n0_2, LoggerFactory {

    /**
     * True for CustomSupportHelper and any of its subclasses, false for a plain SupportHelper.
     */
    fun isCustomVariant() = this is CustomSupportHelper

    /**
     * Returns a new empty collection on every call. For example, kind 9 gives an ArrayList, while
     * defaultInstance (kind 26) falls to the else branch and gets a LinkedHashMap.
     */
    override fun construct(): Any {
        return when (kind) {
            8 -> LinkedHashSet<Any>()
            9 -> ArrayList<Any>()
            10 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    /**
     * The second read inside the lock stops a thread that lost the race from replacing an instance
     * another thread already stored. Once the instance exists, torteDor is ignored.
     */
    fun getArchiveHelper(torteDor: TorteDorAndroid): ArchiveHelper =
        ArchiveHelper.instance ?: synchronized(this) {
            ArchiveHelper.instance ?: ArchiveHelper(torteDor).also { ArchiveHelper.instance = it }
        }

    /**
     * The name is ignored: every name gets the same NopLogger.INSTANCE.
     */
    override fun getEmptyResult(name: String): Logger = NopLogger.INSTANCE

    /**
     * Keeps the order and count of the registrar's components, and an empty list gives an empty
     * result. The unchecked cast is not verified up front, so each element is cast to
     * ComponentSpec only as the loop reads it.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        @Suppress("UNCHECKED_CAST")
        val components = registrar.getComponents() as List<ComponentSpec>
        val result = ArrayList<ComponentSpec>()
        for (component in components) {
            val name = component.name
            // A named component is rebuilt with every field copied except the factory, which
            // becomes a NamedFactory holding the name and the original component; a component with
            // a null name is passed through unchanged.
            val componentWithFactory = if (name != null) {
                ComponentSpec(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    NamedFactory(0, name, component),
                    component.publishedEvents
                )
            } else {
                component
            }
            result.add(componentWithFactory)
        }
        return result
    }

    /**
     * Always true, whatever the instance's kind.
     */
    override fun isDefaultEnabled(): Boolean {
        return true
    }

    @Throws(JSONException::class)
    override fun parse(context: SettingsContext, json: JSONObject): GradientKeyframe {
        // The version is read but its value is not used.
        json.optInt("settings_version", 0)
        // Each optional key falls back to its default: cache 3600 seconds, upload rate 10.0 per
        // minute, backoff base 1.2, backoff step 60 seconds.
        val cacheDuration: Int = json.optInt("cache_duration", 3600)
        val uploadRate: Double = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase: Double = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep: Int = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // With no "session" key, reading from an empty JSONObject yields the default of 8. A
        // "session" value that is not an object makes getJSONObject throw JSONException.
        val maxExceptionEvents =
            if (json.has("session")) {
                json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            } else {
                JSONObject().optInt("max_custom_exception_events", 8)
            }

        // "features" is required: a missing or non-object value throws JSONException out of parse,
        // unlike the optional keys above.
        val features = json.getJSONObject("features")

        val collectReports: Boolean = features.optBoolean("collect_reports", true)
        val collectAnrs: Boolean = features.optBoolean("collect_anrs", false)
        val collectBuildIds: Boolean = features.optBoolean("collect_build_ids", false)

        // An explicit expires_at is used as given. Otherwise the expiry is now plus cacheDuration
        // seconds in milliseconds, so the default 3600 gives 3,600,000 ms ahead. The 1000L makes
        // the product a Long, so large durations cannot overflow Int.
        return GradientKeyframe(
            if (json.has("expires_at")) json.optLong("expires_at") else cacheDuration * 1000L + System.currentTimeMillis(),
            GradientParser(maxExceptionEvents),
            AnimationFlags(collectReports, collectAnrs, collectBuildIds),
            uploadRate,
            backoffBase,
            backoffStep
        )
    }

    /**
     * Only "secure-playback" on "video/avc" counts, and codecCapabilities is ignored. equals on
     * the literal tolerates null arguments.
     */
    // exoplayer2 MediaCodecUtil.MediaCodecListCompat (private in the library)
    fun isFeatureSupported(
        feature: String?,
        mimeType: String?,
        codecCapabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean = "secure-playback".equals(feature) && "video/avc".equals(mimeType)

    /**
     * Valid indexes run from 0 to getCodecCount() - 1.
     */
    fun getCodecInfoAt(i: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(i)

    fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    /**
     * Always false.
     */
    fun secureDecodersExplicit(): Boolean = false

    /**
     * Uses the same double-checked locking as getArchiveHelper: context is used only by the call
     * that creates the instance, and later calls return the stored AdManager.
     */
    fun getSharedHelper(context: Context): AdManager =
        AdManager.instance ?: synchronized(this) {
            AdManager.instance ?: AdManager(context).also { AdManager.instance = it }
        }

    override fun onSuccess() {
    }

    override fun onFailure(errorCode: String, errorDescription: String) {
    }

    companion object {
        @JvmField
        var sharedInstance: SupportHelper? = null

        /**
         * Kind 26 matches no branch, so this instance builds a LinkedHashMap in construct and a
         * MessageDigest in getInstance.
         */
        @JvmField
        val defaultInstance = SupportHelper(26)

        /**
         * A null view gives an all-zero RectF. When layout.F is set or the view is not a
         * TabItemView, the view's full bounds are returned. Otherwise the rect is centred on the
         * tab and sized to its content.
         */
        @JvmStatic
        fun computeIndicatorRect(layout: TabLayout, view: View?): RectF {
            if (view == null) return RectF()
            if (layout.F || view !is TabItemView) {
                return RectF(
                    view.left.toFloat(),
                    view.top.toFloat(),
                    view.right.toFloat(),
                    view.bottom.toFloat()
                )
            }
            val tabView: TabItemView = view
            var contentWidth = tabView.getContentWidth()
            val contentHeight = tabView.getContentHeight()
            // Content narrower than 24dp is widened to 24dp.
            val minWidth = p0_2.c(tabView.context, 24).toInt()
            if (contentWidth < minWidth) {
                contentWidth = minWidth
            }
            // Integer division rounds down. For example, a tab spanning 100 to 300 horizontally
            // and 0 to 48 vertically, with 40 by 20 content, gives a centre of 200, 24 and
            // RectF(180, 14, 220, 34). An odd width such as 41 yields halfWidth 20 and a 40-wide
            // rect.
            val centerX = (tabView.left + tabView.right) / 2
            val centerY = (tabView.top + tabView.bottom) / 2
            val halfWidth = contentWidth / 2
            val halfHeight = contentHeight / 2
            return RectF(
                (centerX - halfWidth).toFloat(),
                (centerY - halfHeight).toFloat(),
                (centerX + halfWidth).toFloat(),
                (centerY + halfHeight).toFloat()
            )
        }
    }

    /**
     * With a null provider, the engine comes from the default JCA provider lookup; otherwise the
     * given provider is used. An unknown algorithm makes getInstance throw
     * NoSuchAlgorithmException. For example, kind 18 with "EC" gives a KeyPairGenerator, and any
     * other kind gives a MessageDigest.
     */
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            17 -> (if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(
                algorithm,
                provider
            ))
            18 -> (if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(
                algorithm,
                provider
            ))
            else -> (if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(
                algorithm,
                provider
            ))
        }
    }

    /** Keeps the first and the last 512 frames of traces longer than 1024 frames. */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // A trace of exactly 1024 frames or fewer is returned as the same array, not a copy.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        // For a 2000-frame trace, frames 1488 to 1999 land in slots 512 to 1023, and the 976
        // frames in between are dropped.
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        // Both copies together fill all 1024 slots, so no null remains behind the cast.
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    override fun shutdown() {
    }

    /**
     * Logs the attempt and starts the load. It then suspends until the first event from
     * AdLoader.flow that comes through UnitFilterFlow for this ad and EventMapFlow. The result is
     * NativeAdSuccess with the adapter name, or Failure with the error code. Any other event type
     * gives Failure with code -1.
     */
    suspend fun loadNativeUnit(nativeAd: NativeAd): Any {
        AppUtils.logEvent("a7_nat_com_load_try", emptyMap<String, Any>())
        AdLoader.load(nativeAd)
        val events = AdLoader.flow
        val unitEvents = UnitFilterFlow(events, nativeAd)
        val mappedEvents = EventMapFlow(unitEvents, 0)
        // first() throws NoSuchElementException if the flow completes without an event, and the
        // cast throws ClassCastException for a non-AdEvent value.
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
            // For example, code 3 on unit "u1" with message "timeout" gives "native unit <3 u1>
            // load error: timeout".
            val message = "native unit <$code $unitId> load error: $errorMessage"
            val map = Collections.singletonMap("error_code", code)
            AppUtils.logEvent("a7_nat_com_load_fail", map)
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(exception)
            // When the exception has no message, its toString() is used instead.
            return Failure(code, exception.message ?: exception.toString())
        }
        return Failure(-1, "Unexpected event type: $event")
    }

    /**
     * Adds compat.h() to padding.d. In RTL layout (layoutDirection 1), j() goes onto padding.a and
     * i() onto padding.c, and in LTR the other way round; padding.b is left as it is. Because
     * padding is updated in place, each call adds to what earlier calls stored. The same insets
     * object is returned.
     */
    override fun f(
        view: View,
        compat: WindowInsetsCompat,
        padding: o0_2
    ): WindowInsetsCompat {
        val insetTop = compat.h() + padding.d
        padding.d = insetTop
        val isRtl = view.layoutDirection == 1
        val insetStart = compat.i()
        val insetEnd = compat.j()
        padding.a += if (isRtl) insetEnd else insetStart
        val paddingStart = padding.a
        padding.c += if (isRtl) insetStart else insetEnd
        val paddingEnd = padding.c
        view.setPaddingRelative(paddingStart, padding.b, paddingEnd, padding.d)
        return compat
    }

    /**
     * Only alpha reaches the indicator; startValue and endValue are ignored.
     */
    fun applyAlpha(
        alpha: Float,
        startValue: Float,
        endValue: Float,
        indicator: EdgePath
    ) {
        indicator.lineTo(alpha, 0f)
    }

    /**
     * Only the horizontal edges change: left and right come from ColorMath.lerp of the start and
     * end rects at fraction, truncated to Int first. The drawable's current top and bottom are
     * kept. A null view contributes zero edges.
     */
    fun applyIndicatorBounds(
        layout: TabLayout,
        startView: View?,
        endView: View?,
        fraction: Float,
        drawable: Drawable
    ) {
        val startRect = computeIndicatorRect(layout, startView)
        val endRect = computeIndicatorRect(layout, endView)
        drawable.setBounds(
            ColorMath.lerp(
                fraction,
                startRect.left.toInt(),
                endRect.left.toInt()
            ),
            drawable.bounds.top,
            ColorMath.lerp(
                fraction,
                startRect.right.toInt(),
                endRect.right.toInt()
            ),
            drawable.bounds.bottom
        )
    }

    /**
     * A null or unlisted MIME type falls through to the error log and null. Both CEA-608 MIME
     * types share one branch, and the decoder receives the actual type string.
     */
    override fun createDecoder(format: Format): SubtitleDecoder? {
        val sampleMimeType: String? = format.sampleMimeType
        if (sampleMimeType != null) {
            when (sampleMimeType) {
                "application/dvbsubs" -> return DvbDecoder(format.initializationData)
                "application/pgs" -> return PgsDecoder()
                "application/x-mp4-vtt" -> return Mp4WebvttDecoder()
                "text/vtt" -> return WebvttDecoder()
                "application/x-quicktime-tx3g" -> return Tx3gDecoder(
                    format.initializationData
                )
                "text/x-ssa" -> return SsaDecoder(
                    format.initializationData
                )
                "application/x-mp4-cea-608", "application/cea-608" -> return Cea608Decoder(
                    sampleMimeType,
                    format.accessibilityChannel,
                    16000L
                )
                "text/x-exoplayer-cues" -> return ExoplayerCuesDecoder()
                "application/cea-708" -> return Cea708Decoder(
                    format.accessibilityChannel,
                    format.initializationData
                )
                "application/x-subrip" -> return SubripDecoder()
                "application/ttml+xml" -> return TtmlDecoder()
            }
        }

        ImageLog.error("Attempted to create decoder for unsupported MIME type: $sampleMimeType")
        return null
    }

    /**
     * Always false, for any string and capabilities.
     */
    override fun c(str: String, codecCapabilities: MediaCodecInfo.CodecCapabilities): Boolean = false

    /**
     * True for exactly the twelve MIME types that createDecoder handles, so a format that passes
     * here never gets null from createDecoder. A null MIME type gives false.
     */
    override fun supportsFormat(format: Format): Boolean {
        val sampleMimeType: String? = format.sampleMimeType
        return ("text/vtt" == sampleMimeType) || "text/x-ssa" == sampleMimeType || "application/ttml+xml" == sampleMimeType || "application/x-mp4-vtt" == sampleMimeType || "application/x-subrip" == sampleMimeType || "application/x-quicktime-tx3g" == sampleMimeType || "application/cea-608" == sampleMimeType || "application/x-mp4-cea-608" == sampleMimeType || "application/cea-708" == sampleMimeType || "application/dvbsubs" == sampleMimeType || "application/pgs" == sampleMimeType || "text/x-exoplayer-cues" == sampleMimeType
    }
}
