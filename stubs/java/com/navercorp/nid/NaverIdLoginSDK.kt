/*
 * Stand-in for the Naver login SDK's older entry object (see NidOAuth): called members only. No
 * token is held; authentication answers that the service is not supported here.
 */
package com.navercorp.nid

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.util.NidOAuthCallback

object NaverIdLoginSDK {
    private var oauthLoginCallback: NidOAuthCallback? = null

    fun getAccessToken(): String? = null

    fun getRefreshToken(): String? = null

    fun setOauthLoginCallback(callback: NidOAuthCallback?) {
        oauthLoginCallback = callback
    }

    /** The launcher form: there is no sign-in screen in this build, so nothing is launched and no result comes back. */
    fun authenticate(context: Context, launcher: ActivityResultLauncher<Intent>) {
    }

    fun authenticate(context: Context, callback: NidOAuthCallback) {
        callback.onFailure(NidOAuthErrorCode.ERROR_NO_CATAGORIZED.code, "Naver sign-in is not available in this build")
    }

    /** Nothing is held, so logging out always succeeds. */
    fun logout(callback: NidOAuthCallback?) {
        callback?.onSuccess()
    }
}
