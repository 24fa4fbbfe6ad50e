/*
 * Stand-in for the Iamport SDK's entry object (identity certification; the certification service is
 * not rebuilt). Called members only: the screens that host a certification create, attach and close
 * it, and the certification step (cert.CertRequestLambda) asks it for a certification. Nobody is
 * certified here: a certification on an attached screen completes at once under a new id (imp_uid),
 * for which Iamport's REST API (on this machine, the member server's stand-in) answers.
 */
package com.iamport.sdk.domain.core

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import org.koin.core.KoinApplication
import kotlin.random.Random

object Iamport {
    /** The screen that the SDK was attached to last (null once closed). */
    private var host: Any? = null

    fun createWithKoin(app: Application, koinApp: KoinApplication) {
    }

    fun init(activity: ComponentActivity) {
        host = activity
    }

    fun init(fragment: Fragment) {
        host = fragment
    }

    fun close() {
        host = null
    }

    /**
     * Runs a certification on the attached screen and hands its id to resultCallback on the main thread;
     * with no screen attached none can run, and the callback gets null (not certified).
     */
    fun certification(resultCallback: (String?) -> Unit) {
        val impUid = if (host != null) "imp_%012d".format(Random.nextLong(1_000_000_000_000L)) else null
        Handler(Looper.getMainLooper()).post { resultCallback(impUid) }
    }
}
