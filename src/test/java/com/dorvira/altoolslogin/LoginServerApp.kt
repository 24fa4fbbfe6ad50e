package com.dorvira.altoolslogin

import android.content.res.Resources
import com.dorvira.tortedor.R
import com.dorvira.tortedor.TorteDorAndroid
import melberaserver.MelberaServerStandIn
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app as it starts (TorteDorAndroid creates the login manager and its Koin), with the member and
 * auth server's stand-in on a free port of this machine and the al_*_base_url settings pointed at it.
 * After each test the manager and its Koin are released and the server stops. The login tests'
 * shared set-up: @Config(application = LoginServerApp::class).
 */
class LoginServerApp : TorteDorAndroid(), TestLifecycleApplication {
    val server = MelberaServerStandIn()
    private var pointed: Resources? = null

    override fun onCreate() {
        server.start()
        super.onCreate()
    }

    override fun getResources(): Resources {
        val base = super.getResources()
        return pointed ?: object : Resources(base.assets, base.displayMetrics, base.configuration) {
            // The settings name the server's default address; they now name this server's.
            private val setting = base.getString(R.string.al_store_base_url)
            override fun getString(id: Int): String =
                base.getString(id).let { if (it.startsWith(setting)) server.baseUrl() + it.substring(setting.length) else it }
        }.also { pointed = it }
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        MelberaLoginManager.releaseInstance()
        stopKoin()
        server.stop()
    }
}
