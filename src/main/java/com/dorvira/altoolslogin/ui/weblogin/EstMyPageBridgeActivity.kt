/*
 * Shows the my-page bridge screen. The activity copies one view model stream into compose state
 * for the screen, and finishes when a second stream emits or the toolbar arrow is tapped. The view
 * model is launched on every creation, before the layout is set.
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
import webbridge.EstMyPageBridgeViewModel

internal class EstMyPageBridgeActivity : BaseActivity() {

    /**
     * Lazily fetched retained view model; it is unsynchronized, so it should only be read on the
     * main thread.
     */
    private val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            owner = this,
        )[EstMyPageBridgeViewModel::class.java]
    }

    private val viewModel: EstMyPageBridgeViewModel
        get() = viewModelHolder.value

    /**
     * Compose state read inside setContent, so each change recomposes the screen; it stays null
     * until the first emission.
     */
    private val stateHolder = mutableStateOf<String?>(
        value = null,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        viewModel.firstLiveData.observe(this) {
            stateHolder.value = it
        }
        // Any value here, regardless of content, closes the activity.
        viewModel.secondLiveData.observe(this) {
            finish()
        }

        // Called even when savedInstanceState is non-null, so a rotation triggers another launch
        // on the same retained view model.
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
            // Tears down the composition once the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                EstMyPageBridgeScreen(
                    state = stateHolder.value,
                )
            }
        }
    }
}
