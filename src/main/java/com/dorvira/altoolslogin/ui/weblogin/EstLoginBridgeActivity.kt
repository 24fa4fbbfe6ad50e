/*
 * Hosts the login bridge screen in an edge-to-edge activity. Its view model is started once, and
 * the activity closes with the matching result when the view model reports a status. The toolbar arrow also finishes it,
 * and the compose screen receives the same view model instance the activity observes.
 */
package com.dorvira.altoolslogin.ui.weblogin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.bridge.LoginBridgeSuccess
import com.dorvira.altoolslogin.ui.base.BaseActivity
import com.dorvira.tortedor.R
import webbridge.EstLoginBridgeViewModel

internal class EstLoginBridgeActivity : BaseActivity() {

    /**
     * ViewModelProvider returns the same retained instance across recreation; NONE skips
     * synchronization, so this must only be read on the main thread.
     */
    private val viewModelHolder =
        lazy(LazyThreadSafetyMode.NONE) {
            ViewModelProvider(
                owner = this,
            )[EstLoginBridgeViewModel::class.java]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; the light style draws dark icons over transparent bars.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        // The web login's end is handed to the caller as RESULT_OK or RESULT_CANCELED before finishing.
        viewModelHolder.value.statusLiveData.observe(this) {
            setResult(if (it == LoginBridgeSuccess) RESULT_OK else RESULT_CANCELED)
            finish()
        }

        // After recreation the retained view model has already launched, so it is not started
        // twice.
        if (savedInstanceState == null) {
            viewModelHolder.value.launch()
        }

        setContentView(R.layout.al_activity_web_bridge)

        val rootView = findViewById<View>(R.id.root)
        // Pads the root by the horizontal system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, view.paddingTop, systemBars.right, view.paddingBottom)
            insets
        }

        findViewById<Toolbar>(R.id.alToolbarContainer).apply {
            setNavigationIcon(R.drawable.al_ic_arrowback)
            setNavigationOnClickListener {
                finish()
            }
        }
        findViewById<ComposeView>(R.id.composeContainer).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                EstLoginBridgeScreen(
                    viewModel = viewModelHolder.value,
                )
            }
        }
    }
}
