/*
 * A settings row that shows an externally supplied bannerView inside its layout's container and
 * runs onAttached each time the banner is placed there.
 */
package com.dorvira.tortedor.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.dorvira.tortedor.R

import app.session.DeferredAction

class PromotedBannerPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {
    
    @JvmField
    var bannerView: View? = null
    @JvmField
    var onAttached: DeferredAction? = null
    
    init {
        layoutResource = R.layout.preference_promoted_banner
    }
    
    /** Binds the row again, so a new bannerView shows. */
    fun refresh() = notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        
        val container = holder.findViewById(R.id.promoted_banner_container) as ViewGroup
        // Clearing first keeps a rebind from stacking views in the container.
        container.removeAllViews()
        val banner = bannerView
        if (banner != null) {
            (banner.parent as? ViewGroup)?.removeView(banner)
            container.addView(banner)
            onAttached?.run()
        }
    }
}
