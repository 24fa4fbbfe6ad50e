package com.dorvira.altoolslogin.ui.cert

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import callback.ActivityCallback
import certification.CertFunctionObserver
import certification.CertViewModel
import com.dorvira.altoolslogin.ui.base.BaseActivity
import com.dorvira.tortedor.R
import com.iamport.sdk.domain.core.Iamport
import insets.InsetsListener
import app.media.TaggedHolder
import provider.ViewModelInitializer
import uh.b_2

class CertIamportActivity : BaseActivity() {

    private val viewModel: CertViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cert_iamport)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.root), InsetsListener(14))

        // Iamport is built on the shared Koin application first. Only then does init(this) bind it
        // to this activity.
        Iamport.createWithKoin(application, TaggedHolder.instance.koinApp as b_2)
        Iamport.init(this)

        viewModel.authResult.observe(this, CertFunctionObserver(0, ActivityCallback(this, 23)))

    }

    override fun onDestroy() {
        // Close runs before super.onDestroy, pairing with the init in onCreate so each activity
        // instance releases what it set up.
        Iamport.close()
        super.onDestroy()
    }
}
