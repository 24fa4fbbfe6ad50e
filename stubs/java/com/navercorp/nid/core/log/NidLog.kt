/*
 * Stand-in for the Naver login SDK's logger (see com.navercorp.nid.NidOAuth).
 */
package com.navercorp.nid.core.log

import android.util.Log

object NidLog {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
