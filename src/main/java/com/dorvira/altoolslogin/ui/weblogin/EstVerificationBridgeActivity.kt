/*
 * Shows the verification bridge screen by copying the view model's state stream into compose
 * state. The activity closes when the error stream emits or the back arrow is tapped. The view
 * model is fetched lazily, launched on every onCreate, and observed before the content is built.
 */
package com.dorvira.altoolslogin.ui.weblogin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.dorvira.altoolslogin.ui.base.BaseActivity
import com.dorvira.tortedor.R
import webbridge.EstVerificationBridgeViewModel

internal class EstVerificationBridgeActivity : BaseActivity() {

    private val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            owner = this,
        )[EstVerificationBridgeViewModel::class.java]
    }

    private val viewModel: EstVerificationBridgeViewModel
        get() = viewModelHolder.value

    /**
     * Holds the latest state string for composition; it starts as null, so the screen must render
     * before any state arrives.
     */
    private val stateHolder = mutableStateOf<String?>(
        value = null,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        // Observers are bound to this activity's lifecycle, so updates only arrive while it is at
        // least started and stop on destroy.
        viewModel.stateLiveData.observe(this) {
            stateHolder.value = it
        }
        viewModel.errorLiveData.observe(this) {
            finish()
        }

        // There is no savedInstanceState check, so a recreated activity launches the retained view
        // model again.
        viewModel.launch()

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
            // Reading stateHolder.value inside the content subscribes the screen to that state.
            setContent {
                EstVerificationBridgeScreen(
                    state = stateHolder.value,
                )
            }
        }
    }
}
