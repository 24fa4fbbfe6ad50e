/*
 * Stand-in for the Naver login SDK's custom-tab login activity (see com.navercorp.nid.NidOAuth):
 * q tells whether a login result arrived; k ends the activity with the result (an error code and
 * description when the intent is null).
 */
package com.navercorp.nid.oauth.activity

import android.app.Activity
import android.content.Intent

open class NidOAuthCustomTabActivity : Activity() {
    @JvmField
    var q = false

    fun k(intent: Intent?, errorCode: String, errorDescription: String) {
        val result = intent ?: Intent().putExtra("oauth_error_code", errorCode).putExtra("oauth_error_desc", errorDescription)
        setResult(if (intent == null) RESULT_CANCELED else RESULT_OK, result)
        finish()
    }
}
