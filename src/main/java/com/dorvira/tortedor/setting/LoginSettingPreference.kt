/*
 * A settings row that hosts an MelberaLoginStateView and passes its login, logout and my-page
 * clicks on to listener.
 */
package com.dorvira.tortedor.setting

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.dorvira.altoolslogin.MelberaLoginStateView
import com.dorvira.altoolslogin.MelberaUserData
import com.dorvira.tortedor.R

class LoginSettingPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : Preference(context, attrs, defStyleAttr, defStyleRes), MelberaLoginStateView.Listener {
    
    /**
     * Read only while binding, so a new value appears after the row is bound again.
     */
    @JvmField
    var userData: MelberaUserData? = null
    @JvmField
    var listener: MelberaLoginStateView.Listener? = null
    
    init {
        layoutResource = R.layout.setting_login_view
    }
    
    /** Binds the row again, so a new userData shows. */
    fun refresh() = notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        
        val melberaLoginStateView = holder.findViewById(
            R.id.melberaLoginState
        ) as MelberaLoginStateView
        // Registered on every bind because the view holder, and so the view, can be recycled.
        melberaLoginStateView.setListener(this)
        userData?.let {
            melberaLoginStateView.setMelberaUserData(it)
        }
    }
    
    override fun onLoginClicked() {
        // With no listener set, clicks are ignored.
        listener?.onLoginClicked()
    }
    
    override fun onLogoutClicked() {
        listener?.onLogoutClicked()
    }
    
    override fun onMyPageClicked() {
        listener?.onMyPageClicked()
    }
}
