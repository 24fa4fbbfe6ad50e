/*
 * Stand-in for the Naver login SDK's bridge activity (see com.navercorp.nid.NidOAuth; the Naver
 * sign-in service is not rebuilt): called members only. A login answer ends the activity: the
 * stand-in SDK refuses every login (Login use case), so the result is always an error result.
 */
package com.navercorp.nid.oauth.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.navercorp.nid.NidOAuth
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.domain.repository.OAuthRepository
import com.navercorp.nid.oauth.domain.usecase.Login
import com.navercorp.nid.oauth.domain.usecase.SetUpOAuthInfo
import com.navercorp.nid.oauth.domain.vo.LoginInfo

open class NidOAuthBridgeActivity : AppCompatActivity() {
    private val setUpOAuthInfo: SetUpOAuthInfo = NidOAuth.setUpOauthInfo

    fun finishWithErrorResult(errorCode: NidOAuthErrorCode) {
        setUpOAuthInfo.setUpLastErrorInfo(errorCode.code, errorCode.description)
        setResult(RESULT_CANCELED)
        finish()
    }

    fun finishWithErrorResult(intent: Intent) {
        setUpOAuthInfo.setUpLastErrorInfo(intent.getStringExtra("oauth_error_code"), intent.getStringExtra("oauth_error_desc"))
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    fun login(info: LoginInfo) {
        val token = Login(OAuthRepository()).invoke(info)
        setUpOAuthInfo.setUpLastErrorInfo(token.error.code, token.errorDescription)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        /**
         * A one-argument static of the bridge activity under the SDK's build name (app.crash.MultiTaskFunction0 kind 10,
         * which nothing builds); the stand-in has nothing to give for it.
         */
        @JvmStatic
        fun o(activity: NidOAuthBridgeActivity): Any = Unit

        /** The activity's OAuth info holder (app.login.LoginCoroutine kind 14 reads it through this accessor). */
        @JvmStatic
        fun `_access$getSetUpOAuthInfo`(activity: NidOAuthBridgeActivity): SetUpOAuthInfo = activity.setUpOAuthInfo
    }
}
