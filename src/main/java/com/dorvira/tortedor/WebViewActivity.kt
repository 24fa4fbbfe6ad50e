/*
 * Shows a web page in an edge-to-edge activity with a black background and an up button. A URL is
 * loaded only when the active network uses Wi-Fi or cellular; otherwise the web view is hidden
 * behind the loading view. The page URL is saved on state save and preferred over the intent's URL
 * on recreation.
 */
package com.dorvira.tortedor

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.files2.InsetsPaddingListener
import databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {
    /**
     * Inflated on the first getBinding call, which onCreate makes through setContentView.
     */
    private val bindingHolder = lazy {
        ActivityWebViewBinding.inflate(layoutInflater)
    }

    private fun getBinding(): ActivityWebViewBinding = bindingHolder.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(getBinding().root)
        window.decorView.setBackgroundColor(Color.BLACK)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, InsetsPaddingListener(true))
        window.apply {
            // Gives light status bar icons over the black decor background.
            WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = false
        }

        supportActionBar?.apply {
            this.setDisplayShowHomeEnabled(false)
            this.setDisplayHomeAsUpEnabled(true)
        }

        val firstUrl = intent.extras?.getString("firstUrl", "") ?: ""
        val restoredUrl = savedInstanceState?.getString("restoreUrl", "") ?: ""
        // A saved URL wins over the intent's. For example, firstUrl A with a restored B loads B,
        // while an absent or empty saved value falls back to A.
        val url = if (restoredUrl.isEmpty()) {
            firstUrl
        } else {
            restoredUrl
        }
        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // networkCapabilities of specified (active) network
        val activeNetwork = connManager.getNetworkCapabilities(connManager.activeNetwork)

        // Any other transport, such as Ethernet, or no active network at all takes the else
        // branch.
        if (activeNetwork != null &&
            (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    activeNetwork.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ))
        ) {
            supportActionBar?.title = intent.extras?.getString("title", "").orEmpty()
            // A blank URL loads nothing but still hides the loading view.
            url.takeIf(String::isNotBlank)?.also { u ->
                getBinding().webView.loadUrl(u)
            }
            getBinding().loadingView.visibility = View.GONE
        } else {
            getBinding().webView.visibility = View.GONE
            getBinding().loadingView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard only if a view still holds focus.
        if (currentFocus != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // WebView.url may be null before any load; getString with a default then returns empty, so
        // recreation falls back to firstUrl.
        outState.putString("restoreUrl", getBinding().webView.url)
    }

    companion object {
        /** A state word that the binding helper (app.crash.MultiTaskFunction0 kind 15) reads; nothing sets it. */
        @JvmField
        var stateFlags = 0
    }
}
