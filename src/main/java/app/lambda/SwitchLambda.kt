/*
 * Bundles many small single-argument callbacks into one Function1, where caseId picks the body to
 * run. Every body casts the captured receiver, and most also cast the incoming argument, to the
 * types that case expects, so a wrong pairing of caseId, receiver and argument fails with
 * ClassCastException only when invoke runs. The bodies cover several jobs: building serialization
 * descriptors, assigning to LiveData and Ref holders, percent-encoding URL bytes, the exit ad and
 * the return-to-foreground ad driven by lifecycle events, and navigation for the login and
 * certification activities. The private extensions and the CertStatus object below give the bodies
 * readable names for members of the built classes, and joinLoginType maps a sign-up's account type
 * to the join screen's login type. The instance keeps no state beyond its two constructor values,
 * so each call reaches shared state only through the receiver or through singletons.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.lambda

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import app.files2.ActivityTracker
import app.ads.AdPrefs
import app.ads.PresenceState
import app.ads.PresenceStateHolder
import com.google.crypto.tink.internal.a_2 as CallbackLambda
import app.cert.CertFragmentFactory
import app.cert.CertPurpose
import certstate.CertError
import certstate.CertResult
import certstate.CertSuccess
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigManager
import com.google.android.gms.internal.ads.bh_2 as ExitHandler
import app.findresult.FindAccountResultFragment
import app.ads.ReturnAdTracker as ForegroundAdManager
import join.JoinFragment
import join.JoinCompleteFragment
import app.login2.CertificationRequest
import app.login2.FindAccountResult
import app.login2.LoginNavEvent
import app.login2.LoginSucceeded
import app.login2.ResetPasswordRequest
import app.login2.ResetPasswordStatus
import app.login2.SocialJoinState
import app.login2.ToJoinCompleteArgs
import app.login2.WebViewEvent
import app.screen.FindAccountFragment
import app.login4.LoginFragment
import app.passwordreset.ResetPasswordFragment
import app.url.UrlCodec
import app.ads.rewards.LibraryInternals
import app.event.Event
import app.util3.AppUtils
import app.webview.WebViewFragment
import app.ads.MrecExitDialog as MrecAdDialog
import ad.result.ReturnAdHost as AdCapableActivity
import ad.result.AdListener
import ad.result.AdState
import popup.DialogManager as ExitAdController
import android.app.Dialog
import androidx.fragment.app.FragmentManager
import com.dorvira.altoolslogin.ui.MainActivity as LoginMainActivity
import com.dorvira.altoolslogin.ui.cert.CertIamportActivity
import com.dorvira.tortedor.MainActivity
import com.dorvira.tortedor.R
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionDataSerializer
import com.inmobi.media.Ca
import com.inmobi.media.Fc
import com.inmobi.media.J2
import com.inmobi.media.Kh
import com.inmobi.media.Sa
import com.inmobi.media.U5
import com.inmobi.media.Ve
import com.inmobi.media.Y5
import com.inmobi.media.q4_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.A
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.`c_2$a`
import com.navercorp.nid.NidOAuth
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.AbstractJsonTreeEncoder
import org.json.JSONObject

/**
 * Single-argument function that runs one of several lambda bodies, chosen by [caseId],
 * against the captured [receiver].
 */
class SwitchLambda(val receiver: Any?, val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Wraps a no-argument function as case 21, whose body calls it and ignores the argument, so a
     * Function0 can be handed where a Function1 is required.
     */
    constructor(function: Function0<*>) : this(function, 21)

    /**
     * Returns whatever the chosen body yields: Unit for the side-effect cases, and a value for
     * cases 0, 15, 20 and 21 and for the delegating cases. Any caseId not matched by 0 to 28,
     * including a negative one, is not rejected: it falls to the else branch and is handled as the
     * Y5 case.
     */
    override fun invoke(p1: Any?): Any? {
        val returnValue = when (caseId) {
            // DataStore corruption handler: logs the exception and replaces the unreadable data
            // with a fresh session from the serializer's generator, with the other two fields
            // null.
            0 -> {
                val serializer = receiver as SessionDataSerializer
                val exception1 = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception1)
                SessionData(serializer.sessionGenerator.generateNewSession(null), null, null)
            }
            // Forwards each source value into the mediator through setValue, which LiveData only
            // allows on the main thread, so this callback must run there.
            1 -> {
                val receiver1 = receiver as MediatorLiveData<Any?>
                receiver1.value = p1
                Unit
            }
            // Builds a polymorphic serializer's descriptor as two elements: a string type
            // discriminator at index 0 and a contextual value at index 1. The value's serial name
            // embeds the base class's simple name, so base class Shape gives
            // kotlinx.serialization.Polymorphic<Shape>.
            2 -> {
                val receiver1 = receiver as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", StringSerializer.descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + receiver1.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                // Overwrites the builder's annotation list with an empty one, so the built
                // descriptor reports no annotations.
                builder.annotations = emptyList()
                Unit
            }
            // Cases 3 to 11 pass the receiver and the argument straight to static helpers and
            // return their results. The body adds only the casts, so both types must match
            // exactly.
            3 -> com.moloco.sdk.internal.publisher.nativead.ui.c_2.a(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h_2,
                p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
            )
            4 -> com.moloco.sdk.internal.publisher.v_2.a(
                receiver as com.moloco.sdk.internal.publisher.v_2,
                p1 as Long
            )
            5 -> A.a(receiver as ImageBitmap, p1 as DrawScope)
            6 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A.a(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A,
                p1 as String
            )
            7 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2.a(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2,
                p1 as List<*>
            )
            8 -> `c_2$a`.a(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2,
                p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
            )
            9 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.a(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2,
                p1 as DisposableEffectScope
            )
            10 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h_2.a(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k,
                p1 as Boolean
            )
            11 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2.a(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2,
                p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
            )
            // Exit flow: when closeDirectly is true, or when ads are removed, the listener's close
            // runs at once. Otherwise the MREC dialog is created lazily and stored back on the
            // controller, so later calls reuse the same dialog.
            12 -> {
                val receiver1 = receiver as ExitAdController
                val closeDirectly = p1 as Boolean
                if (!closeDirectly) {
                    // Both casts run before the ad-removal check, so the host must be the main
                    // activity even when the listener branch is taken.
                    val mainActivity = receiver1.activity as MainActivity
                    val exitHandler = receiver1.exitHandler as ExitHandler
                    if (!AdPrefs.isAdRemoved(mainActivity)) {
                        var dialog = receiver1.mrecDialog as MrecAdDialog?
                        if (dialog == null) {
                            dialog = receiver1.createMrecDialog()
                            receiver1.mrecDialog = dialog
                        }
                        // The ad state comes from a static holder on the dialog class, not from
                        // this dialog instance. A state of loaded or already shown both show the
                        // dialog and log the same success event.
                        if (MrecAdDialog.STATE.get() == AdState.LOAD_SUCCEED) {
                            dialog.show()
                            AppUtils.logAnalyticsEvent("a3_mrec_exit_show_succ", emptyMap())
                        } else if (MrecAdDialog.STATE.get() == AdState.SHOW_SUCCEED) {
                            dialog.show()
                            AppUtils.logAnalyticsEvent("a3_mrec_exit_show_succ", emptyMap())
                        } else {
                            // Any other state logs the failure and finishes the activity held by
                            // the exit handler, so the app exits without an ad.
                            AppUtils.logAnalyticsEvent(
                                "a3_mrec_exit_show_fail",
                                emptyMap()
                            )
                            exitHandler.activity.finish()
                        }
                    } else {
                        (receiver1.listener as AdListener).onClosed()
                    }
                } else {
                    (receiver1.listener as AdListener).onClosed()
                }
                Unit
            }
            // Appends one byte of a URL component to the builder, so driving it once per byte in
            // order accumulates the encoded string. Bytes in neither UrlCodec set go through
            // UrlCodec.percentEncode. The rest are appended as the character with that byte's
            // code, so byte 65 appends A.
            13 -> {
                val receiver1 = receiver as StringBuilder
                val boxedByte = p1 as Byte
                val byteValue: Byte = boxedByte
                // Space is tested first, so byte 32 becomes %20 even if it were listed in one of
                // the sets.
                if (byteValue == 32.toByte()) {
                    receiver1.append("%20")
                } else if (!UrlCodec.alphabet.contains(boxedByte) && !UrlCodec.safeSymbols.contains(boxedByte)) {
                    receiver1.append(UrlCodec.percentEncode(byteValue))
                } else {
                    receiver1.append(byteValue.toInt().toChar())
                }
                Unit
            }
            // Return-ad lifecycle handler: reacts only to ON_STOP and ON_START and ignores every
            // other event.
            14 -> {
                val receiver1 = receiver as ForegroundAdManager
                val event = p1 as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        // Records the stop time on the elapsed-realtime clock, which keeps
                        // counting in deep sleep, so the gap measured at ON_START includes time
                        // the device slept.
                        receiver1.backgroundTime = SystemClock.elapsedRealtime()
                        val away = PresenceState.AWAY
                        // Under the shared lock, moves LEAVING to AWAY and leaves any other
                        // presence state as it is, so a stop without a prior LEAVING does not mark
                        // the app away.
                        synchronized(PresenceStateHolder.lock) {
                            if (PresenceStateHolder.state == PresenceState.LEAVING) {
                                PresenceStateHolder.state = away
                            }
                        }
                        // The watcher is detached on every stop, and ON_START attaches it again to
                        // the top activity.
                        receiver1.lifecycleWatcher.detach()
                    }
                    Lifecycle.Event.ON_START -> {
                        // Uses the most recently tracked activity. When there is none, or it is
                        // not a LifecycleOwner, all start handling is skipped, including the AWAY
                        // reset.
                        val activity = ActivityTracker.getInstance().activities.lastOrNull() as Activity?
                        val lifecycleOwner = activity as? LifecycleOwner
                        if (lifecycleOwner != null) {
                            receiver1.lifecycleWatcher.attach(lifecycleOwner)
                            val realSinceBoot = SystemClock.elapsedRealtime()
                            val backgroundTime = receiver1.backgroundTime
                            // A backgroundTime of 0 means no stop has been recorded, so the gap
                            // counts as zero. For example, a stop at 10000 ms and a start at 70000
                            // ms give 60 s.
                            val timeInBackground = if (backgroundTime > 0L) {
                                (realSinceBoot - backgroundTime).toDuration(DurationUnit.MILLISECONDS)
                            } else {
                                Duration.ZERO
                            }
                            val context = receiver1.context
                            val remoteConfig = RemoteConfigManager.getInstance()
                            remoteConfig.initialize()
                            // Reads the minimum absence in seconds from remote config under a key
                            // held in a string resource. For example, a value of 30 lets a 30 s
                            // absence pass while 29 s does not.
                            val minBackgroundDuration = remoteConfig
                                .getLong(context.getString(R.string.ia_min_background_duration_passed))
                                .toInt()
                                .toDuration(DurationUnit.SECONDS)
                            // A shorter absence leaves the presence state untouched and shows no
                            // ad.
                            if (timeInBackground >= minBackgroundDuration) {
                                // wasAway is read before the lock and outside it, and then AWAY is
                                // reset to NONE under the lock. An app that went through LEAVING
                                // to AWAY therefore gets no ad on this return but starts from NONE
                                // on the next one.
                                val wasAway = PresenceStateHolder.state == PresenceState.AWAY
                                val none = PresenceState.NONE
                                synchronized(PresenceStateHolder.lock) {
                                    if (PresenceStateHolder.state == PresenceState.AWAY) {
                                        PresenceStateHolder.state = none
                                    }
                                }
                                // The ad is shown only when the app was not marked as away.
                                if (!wasAway && activity is AdCapableActivity) {
                                    receiver1.lifecycleWatcher.attach(lifecycleOwner)
                                    // The presenter receives the activity, its lifecycle owner and
                                    // a callback that captures both the manager and the activity.
                                    receiver1.adPresenter.show(
                                        activity,
                                        lifecycleOwner,
                                        CallbackLambda(13, receiver1, activity)
                                    )
                                }
                            }
                        }
                    }
                    else -> Unit
                }
                Unit
            }
            // Formats one descriptor element as name, colon, serial name. For example, index 0 of
            // a descriptor whose first element is id of type kotlin.Int gives "id: kotlin.Int".
            15 -> {
                val receiver1 = receiver as SerialDescriptor
                val index = p1 as Int
                receiver1.getElementName(index) + ": " + receiver1.getElementDescriptor(index).serialName
            }
            // The builder must be fresh, because element rejects a name already registered, so
            // running this twice on one builder fails.
            16 -> {
                val receiver1 = receiver as TripleSerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                // The three serializers are private to the library class, so they are read by reflection.
                // Elements must be added in this order so that first, second and third map to
                // indices 0, 1 and 2.
                builder.element("first", (LibraryInternals.get(receiver1, "aSerializer") as KSerializer<*>).descriptor)
                builder.element("second", (LibraryInternals.get(receiver1, "bSerializer") as KSerializer<*>).descriptor)
                builder.element("third", (LibraryInternals.get(receiver1, "cSerializer") as KSerializer<*>).descriptor)
                Unit
            }
            // Stores a finished child element under the encoder's current tag, which is the last
            // entry of its private tag stack read by reflection. The stack must not be empty,
            // since last() throws NoSuchElementException on an empty list.
            17 -> {
                val receiver1 = receiver as AbstractJsonTreeEncoder
                val element = p1 as JsonElement
                LibraryInternals.call(receiver1, "putElement", (LibraryInternals.get(receiver1, "tagStack") as List<*>).last() as String, element)
                Unit
            }
            // Captures the produced element in a Ref so the caller can read it after the encoding
            // lambda returns; a second call overwrites the first.
            18 -> {
                val receiver1 = receiver as Ref.ObjectRef<JsonElement>
                receiver1.element = p1 as JsonElement
                Unit
            }
            // Initialization failure path: sets NidOAuth.p to false before reporting, then passes
            // the error to the callback. A null callback only changes that flag.
            19 -> {
                val callback = receiver as NidOAuthInitializingCallback?
                val error = p1 as Throwable
                NidOAuth.p.set(false)
                callback?.onFailure(error as Exception)
                Unit
            }
            // Ignores the argument and returns the captured serializer itself.
            20 -> receiver as KSerializer<*>
            21 -> (receiver as Function0<*>).invoke()
            // Login navigation observer: getContentIfNotHandled yields the content only once, so
            // an event already handled arrives as null and does nothing. Branches are tried in
            // order, with equality checks for ResetPasswordStatus values and type checks for
            // events that carry data. An event matching none of them throws
            // NoWhenBranchMatchedException.
            22 -> {
                val receiver1 = receiver as LoginMainActivity
                val navEvent = (p1 as Event<*>).getContentIfNotHandled() as LoginNavEvent?
                if (navEvent != null) {
                    when {
                        navEvent == ResetPasswordStatus.SHOW_LOGIN -> {
                            receiver1.showFragment(LoginFragment(), "login")
                        }
                        navEvent is ToJoinCompleteArgs -> {
                            val name = navEvent.name
                            val fragment: Fragment = JoinCompleteFragment()
                            val bundle = Bundle()
                            bundle.putString("arg_join_complete_name_key", name)
                            fragment.arguments = bundle
                            receiver1.showFragment(fragment, null)
                        }
                        navEvent is WebViewEvent -> {
                            val title = navEvent.title
                            val url = navEvent.url
                            val fragment: Fragment = WebViewFragment()
                            val bundle = Bundle()
                            bundle.putString("arg_web_view_title", title)
                            bundle.putString("arg_web_view_url", url)
                            fragment.arguments = bundle
                            receiver1.showFragment(fragment, null)
                        }
                        navEvent is LoginSucceeded -> {
                            // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED, and the slide-out
                            // transition is applied after finish in both branches.
                            receiver1.setResult(-1)
                            receiver1.finish()
                            receiver1.overridePendingTransition(R.anim.stay, R.anim.al_slide_out_right)
                        }
                        navEvent == ResetPasswordStatus.CANCEL -> {
                            receiver1.setResult(0)
                            receiver1.finish()
                            receiver1.overridePendingTransition(R.anim.stay, R.anim.al_slide_out_right)
                        }
                        navEvent == ResetPasswordStatus.SHOW_LOADING -> {
                            val view: View = receiver1.findViewById(R.id.alLoadingView)
                            // 0 is View.VISIBLE.
                            view.visibility = 0
                        }
                        navEvent == ResetPasswordStatus.HIDE_LOADING -> {
                            val view: View = receiver1.findViewById(R.id.alLoadingView)
                            // 8 is View.GONE.
                            view.visibility = 8
                        }
                        navEvent == ResetPasswordStatus.BACK -> {
                            // BACK only pops the top back-stack entry. RESTART_CERTIFICATION below
                            // pops it too, then opens certification for finding an account.
                            receiver1.supportFragmentManager.U()
                        }
                        navEvent is CertificationRequest -> {
                            receiver1.showFragment(
                                CertFragmentFactory.create(navEvent.purpose, navEvent.accountId, navEvent.ci),
                                null
                            )
                        }
                        navEvent == ResetPasswordStatus.SHOW_FIND_ACCOUNT -> {
                            receiver1.showFragment(FindAccountFragment(), null)
                        }
                        navEvent is FindAccountResult -> {
                            val accountId = navEvent.accountId
                            val socialAccounts = navEvent.socialAccounts
                            val ci = navEvent.ci
                            val fragment: Fragment = FindAccountResultFragment()
                            val bundle = Bundle()
                            // The account id and the social accounts are put only when present, so
                            // the result screen must cope with missing keys. The CI string is
                            // always put.
                            if (accountId != null) {
                                bundle.putString("find_account_result_account_id_key", accountId)
                            }
                            if (socialAccounts != null) {
                                bundle.putParcelableArrayList(
                                    "find_account_result_social_account_list_key",
                                    ArrayList(socialAccounts as Collection<Parcelable>)
                                )
                            }
                            bundle.putString("find_account_result_ci_key", ci)
                            fragment.arguments = bundle
                            receiver1.showFragment(fragment, null)
                        }
                        navEvent is ResetPasswordRequest -> {
                            val ci = navEvent.ci
                            val fragment: Fragment = ResetPasswordFragment()
                            val bundle = Bundle()
                            bundle.putString("reset_password_ci_key", ci)
                            fragment.arguments = bundle
                            receiver1.showFragment(fragment, null)
                        }
                        navEvent == ResetPasswordStatus.RESTART_CERTIFICATION -> {
                            receiver1.supportFragmentManager.U()
                            receiver1.showFragment(CertFragmentFactory.create(CertPurpose.FIND_ACCOUNT, null, null), null)
                        }
                        navEvent == ResetPasswordStatus.SHOW_JOIN -> {
                            // A plain sign-up (find account's join button): the join screen's view model needs its login type.
                            receiver1.showFragment(JoinFragment().apply { arguments = Bundle().apply { putSerializable("join_login_type_key", join.LoginType.MELBERA) } }, null)
                        }
                        // The login form's join link and an SNS account without a member open the join screen
                        // with the provider's login type, its token and e-mail.
                        navEvent is SocialJoinState -> {
                            // The join_email_key value is taken from the event's name field.
                            val fragment: Fragment = JoinFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("join_login_type_key", joinLoginType(navEvent.provider))
                            bundle.putParcelable("join_sns_token_key", navEvent.token)
                            bundle.putString("join_email_key", navEvent.name)
                            fragment.arguments = bundle
                            receiver1.showFragment(fragment, null)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            // Certification result observer. Success returns RESULT_OK with the cert info under
            // the certInfo extra, and the three CertStatus errors map to codes 200, 202 and 201.
            // Anything else, including an already-handled event that yields null, returns
            // RESULT_CANCELED. Every branch finishes the activity.
            23 -> {
                val receiver1: Activity = receiver as CertIamportActivity
                val result = (p1 as Event<*>).getContentIfNotHandled() as CertResult?
                if (result is CertSuccess) {
                    val bundle = Bundle()
                    bundle.putParcelable("certInfo", result.certInfo)
                    val data = Intent()
                    data.putExtras(bundle)
                    receiver1.setResult(-1, data)
                    receiver1.finish()
                } else if (result == CertStatus.RESULT_200) {
                    receiver1.setResult(200)
                    receiver1.finish()
                } else if (result == CertStatus.RESULT_202) {
                    receiver1.setResult(202)
                    receiver1.finish()
                } else if (result == CertStatus.RESULT_201) {
                    receiver1.setResult(201)
                    receiver1.finish()
                } else {
                    receiver1.setResult(0)
                    receiver1.finish()
                }
                Unit
            }
            // Cases 24 to 28 and the else branch delegate to static helpers with the receiver and
            // argument cast, returning the helper's result.
            24 -> Ca.a(receiver as Ca, p1 as Ve)
            25 -> Fc.a(receiver as IntArray, p1 as J2)
            26 -> Kh.a(receiver as Set<*>, p1 as q4_2)
            27 -> Sa.a(receiver as Sa, p1 as J2)
            28 -> U5.a(receiver as U5, p1 as JSONObject)
            else -> Y5.a(receiver as Y5, p1 as String)
        }
        return returnValue
    }
}

// The names this merged class's bodies use for the built classes' members (import aliases name the classes).
private val ExitAdController.activity get() = host
/**
 * Case 12 casts this to ExitHandler before reading its activity.
 */
private val ExitAdController.exitHandler get() = shutdownCallback
private val ExitAdController.listener get() = exitCallback
/**
 * Backed by the controller's dialog field, which case 12 fills on first use, so each controller
 * builds its dialog only once.
 */
private var ExitAdController.mrecDialog: Dialog?
    get() = dialog
    set(value) {
        dialog = value
    }
private val ExitHandler.activity get() = b as Activity
// The exit listener's close: onLoaded is the exit path without an ad (oi_2 kind 17).
private fun AdListener.onClosed() = onLoaded()
/**
 * Backed by stoppedAt. Case 14 treats 0 as never stopped and writes the elapsed-realtime stop time
 * here.
 */
private var ForegroundAdManager.backgroundTime: Long
    get() = stoppedAt
    set(value) {
        stoppedAt = value
    }
/**
 * The same observer is attached on ON_START and detached on ON_STOP.
 */
private val ForegroundAdManager.lifecycleWatcher get() = observer
private val ForegroundAdManager.adPresenter get() = adManager
/**
 * Case 14 calls this before every read of the minimum background duration.
 */
private fun RemoteConfigManager.initialize() = ensureInitialized()
/**
 * popBackStack is asynchronous, so the pop is only queued when RESTART_CERTIFICATION shows its
 * next fragment.
 */
private fun FragmentManager.U() = popBackStack()

// The certification results as the activity's result codes read them (200, 202, 201).
private object CertStatus {
    val RESULT_200 = CertError.AUTH
    val RESULT_202 = CertError.SERVICE
    val RESULT_201 = CertError.NETWORK
}

// The join screen's login type for a sign-up's account type: MELBERA for a member, else the SNS provider.
private fun joinLoginType(type: melbera.login.model.LoginType): join.LoginType {
    // Any type that is not a SocialLogin yields MELBERA, and so does a SocialLogin whose provider
    // is null. A provider of UNKNOWN gives UNKNOWN_SNS.
    val provider = (type as? melbera.login.model.SocialLogin)?.provider ?: return join.LoginType.MELBERA
    // Other providers are matched by enum name, so join.LoginType needs a constant with each
    // provider's exact name, or valueOf throws IllegalArgumentException.
    return if (provider == melbera.login.model.SocialProvider.UNKNOWN) join.LoginType.UNKNOWN_SNS
    else join.LoginType.valueOf(provider.name)
}
