/*
 * Wraps one deferred action behind a no-argument invoke. The target object and an integer case id,
 * both fixed at construction, decide what invoke does: it casts the target to the type that case
 * expects, runs one step and returns the result, or Unit when the step is only a side effect. The
 * secondary constructor fixes case 8 so that a connectivity callback can be unregistered later.
 * Any id outside 0 to 28 builds an AES256_GCM AEAD primitive from a provider configuration.
 */
package app.lambda

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import app.util.MiscUtils
import callbacks.ConnectivityCallback
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.splunk.api.AppContext
import com.dorvira.splunk.api.Splunk
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.H
import com.moloco.sdk.internal.publisher.J
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.F
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.G
import connectivity.ConnectivityHelper
import crypto.AeadPrimitive
import crypto.KeyTemplateFactory
import descriptors.DescriptorKinds
import descriptors.PolymorphicDescriptor
import event.storage.ActiveSession
import functions.NoArgAction
import kotlinx.serialization.descriptors.SerialDescriptor
import serializers.ErrorBuilderLambda
import serializers.ErrorSerializer
import serializers.PolymorphicSerializerRef
import java.util.UUID

/**
 * The target must match its case id. If the target has another type, or is null, the cast inside
 * invoke throws when the action runs, not when it is constructed.
 */
class ProviderDispatcher(
    val target: Any?,
    val caseId: Int,
) : NoArgAction<Any?> {

    // The helper is not kept; only the callback is needed to unregister it later.
    constructor(helper: ConnectivityHelper, callback: ConnectivityCallback) : this(callback, 8)

    override fun invoke(): Any? {
        // Nothing is cached, so every call repeats the work of its case. Case 0, for example,
        // returns a fresh random UUID each time.
        return when (caseId) {
            0 -> {
                // Only the receiver's type is checked here.
                target as IdSource
                UUID.randomUUID().toString()
            }
            // Sets the live data's b field to null and ends with Unit, so the action still returns
            // a value.
            1 -> {
                (target as CoroutineLiveData<*>).b = null
                Unit
            }
            2 -> {
                val viewModelStoreOwner = target as ViewModelStoreOwner
                SavedStateHandleSupport.c(viewModelStoreOwner)
            }
            3 -> {
                // The Recreator is built from the same owner whose lifecycle receives it, so the
                // owner and the observer are one object.
                val savedStateRegistryOwner = target as SavedStateRegistryOwner
                savedStateRegistryOwner.lifecycle.a(Recreator(savedStateRegistryOwner))
                Unit
            }
            4 -> {
                val polymorphicSerializerRef = target as PolymorphicSerializerRef
                // The descriptor gets no element descriptors. Its body is supplied by SwitchLambda
                // case 2 for this serializer reference.
                val serialDescriptor = MiscUtils.buildDescriptor("kotlinx.serialization.Polymorphic", DescriptorKinds.POLYMORPHIC, emptyArray<SerialDescriptor>(), SwitchLambda(polymorphicSerializerRef, 2))
                val kClass = polymorphicSerializerRef.baseClass
                // Wrapping with baseClass makes the returned descriptor carry the serializer's
                // base type.
                PolymorphicDescriptor(serialDescriptor, kClass)
            }
            5 -> {
                val errorSerializer = target as ErrorSerializer
                // Builds the error model descriptor the same way as case 4, using the error-model
                // kind, no element descriptors and ErrorBuilderLambda case 0.
                MiscUtils.buildDescriptor("com.kakao.sdk.common.model.KakaoSdkError", DescriptorKinds.ERROR_MODEL, emptyArray<SerialDescriptor>(), ErrorBuilderLambda(errorSerializer, 0))
            }
            // Cases 6 and 7 pass the target to a static starter and return whatever it returns.
            6 -> MelberaLoginManager.launchLoginStateFetch(target as MelberaLoginManager)
            7 -> Splunk.initializeWithContext(target as AppContext)
            8 -> {
                // Here target is the callback that the secondary constructor stored.
                val networkCallback = target as ConnectivityCallback
                val connectivityManager = ConnectivityHelper.connectivityManager()
                // When no connectivity manager is available, nothing is unregistered and the
                // branch still returns Unit.
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                Unit
            }
            // Cases 9 to 28 each cast the target to the parameter type of one static call and
            // return that call's result unchanged.
            9 -> com.moloco.sdk.acm.services.g.a(target as com.moloco.sdk.acm.services.g)
            10 -> MolocoLogger.b_2.a(target as MolocoLogger.b_2)
            11 -> com.moloco.sdk.internal.b_2.a(target as com.moloco.sdk.internal.b_2)
            12 -> com.moloco.sdk.internal.ilrd.a_2.a(target as com.moloco.sdk.internal.ilrd.a_2)
            13 -> H.a(target as J)
            14 -> com.moloco.sdk.internal.publisher.nativead.d_2.a(target as com.moloco.sdk.internal.ortb.model.e_2)
            15 -> com.moloco.sdk.internal.publisher.nativead.d_2.a(target as com.moloco.sdk.internal.publisher.nativead.d_2)
            16 -> com.moloco.sdk.internal.publisher.nativead.model.d_2.a(target as com.moloco.sdk.internal.publisher.nativead.model.d_2)
            17 -> com.moloco.sdk.internal.services.i.a(target as com.moloco.sdk.internal.services.i)
            18 -> F.d(target as F)
            19 -> G.f(target as G)
            20 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.J.e(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.J)
            21 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.`g$b`.b(target as kotlin.jvm.internal.f0_2)
            22 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.`b_2$a`.a(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2)
            23 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.b(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2)
            24 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2.a(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2)
            25 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.`c_2$a`.a(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2)
            26 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.`b_2$c$a$a`.a(target as MutableState<*>)
            27 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2.c(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2)
            28 -> com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2.a(target as com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2)
            else -> {
                // Reached for every caseId outside 0 to 28, negative ids included.
                val providerConfig = target as ProviderConfig
                val activeSession = ActiveSession(1)
                // The context, keyset name and preferences name are cast to non-null types, so a
                // null or mistyped config field throws here.
                activeSession.withPreferences(providerConfig.context as Context, providerConfig.keysetName as String, providerConfig.preferencesName as String)
                // The template and the master key are both set before build(), so the builder has
                // every setting when it runs.
                activeSession.keyTemplate = KeyTemplateFactory.forName("AES256_GCM")
                activeSession.withMasterKey(providerConfig.masterKeyUri as String)
                val instanceCreator = activeSession.build()
                // The handle is read while holding the creator's monitor, so this read cannot
                // interleave with other code that synchronizes on the same object.
                val handle = synchronized(instanceCreator) {
                    instanceCreator.manager.handle()
                }
                // The handle's primitive is cast to AeadPrimitive, so any other primitive type
                // throws here instead of being returned.
                handle.primitive(AeadPrimitive::class.java) as AeadPrimitive
            }
        }
    }
}
