/*
 * One of the app's merged lambda classes (its callers name it by this build name). Kind 8: the home
 * promo slot's suppression flag (app.holder2.AppComponent hands it to
 * RepositoryProvider.createRepository): the promoted-app banner is held back while the ad removal
 * lasts.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import app.ads.AdPrefs
import com.dorvira.tortedor.TorteDorAndroid

class d0_2(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return AdPrefs.isAdRemoved(TorteDorAndroid.instance)
    }
}
