/*
 * Runs the certification screen. The screen is laid out edge to edge. The Iamport SDK is created
 * from the Koin application in MelberaKoinContext and initialised with this activity, and the view
 * model's CertResult events are observed. onDestroy closes the SDK before the activity is torn
 * down. Both the view model and the SDK setup need MelberaKoinContext.current and its
 * koinApplication to be set, or the !! operators throw NullPointerException.
 */
package com.dorvira.altoolslogin.ui.cert

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.event.Event
import app.files2.InsetsPaddingListener
import app.lambda.SwitchLambda
import app.login2.FunctionObserver
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.viewmodel2.StatusViewModel
import certstate.CertResult
import com.dorvira.altoolslogin.ui.base.BaseActivity
import com.dorvira.tortedor.R
import com.iamport.sdk.domain.core.Iamport
import di.MelberaKoinContext

class CertIamportActivity : BaseActivity() {

    // The certification view model takes the cert-info use case from the Koin container that
    // MelberaLoginManager starts.
    private val viewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactory {
            // koin.get() resolves the constructor argument by its inferred type.
            initializer { StatusViewModel(MelberaKoinContext.current!!.koinApplication!!.koin.get()) }
        })[StatusViewModel::class.java]
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cert_iamport)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.root), InsetsPaddingListener(false))

        // The SDK is created before init, and init gets the live activity; this order has to be
        // kept.
        Iamport.createWithKoin(application, MelberaKoinContext.current!!.koinApplication!!)
        Iamport.init(this)

        viewModel.liveData.observe(this, FunctionObserver(0, SwitchLambda(this, 23) as (Event<CertResult>) -> Unit))

    }

    override fun onDestroy() {
        // The SDK is closed before super.onDestroy, while the activity is still valid.
        Iamport.close()
        super.onDestroy()
    }
}
