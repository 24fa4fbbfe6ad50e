/*
 * Hosts the login flow by reacting to the LoginViewModel's loginState and backStack events. Those
 * events swap in a LoginFragment, toggle a loading overlay, or finish the activity with a result.
 * Each event is read through getContentIfNotHandled. The view model is started only on a fresh
 * launch, which the "STARTED" flag saved in onSaveInstanceState marks.
 */
package com.dorvira.altoolslogin.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorvira.tortedor.R
import common.core.lifecycle.event.Event
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : AppCompatActivity() {
    private val viewModel by viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        overridePendingTransition(
            R.anim.slide_in_right,
            com.igaworks.ssp.R.anim.slide_out_left
        ) // 홈 엑티비티가 시작할때 animtion

        viewModel.loginState.observe(this, ::handleLoginState)
        viewModel.backStack.observe(this, ::handleBackStack)

        // A recreated activity finds "STARTED" in its bundle and skips start, so the flow is not
        // launched a second time.
        if (savedInstanceState == null || !savedInstanceState.containsKey("STARTED")) {
            viewModel.start()
        }
    }

    private fun handleLoginState(event: Event<LoginState>) {
        // The else branch also absorbs null, returned once an event has already been consumed.
        when (val updateTo = event.getContentIfNotHandled()) {
            LoginState.Navigate -> {
                val fragment = LoginFragment()

                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_in_right, com.igaworks.ssp.R.anim.slide_out_left,
                        R.anim.slide_in_left, com.igaworks.ssp.R.anim.slide_out_right
                    )
                    replace(R.id.fragmentContainer, fragment)
                    // Back-stack entry lets Back pop the fragment, playing the
                    // slide_in_left/slide_out_right pair given as pop animations.
                    addToBackStack(null)
                    commit()
                }
            }
            is LoginState.Success -> {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("LOGIN_TYPE_KEY", updateTo.loginType)
                })
                // The transition is overridden after finish so the exit slides the opposite way to
                // the entry.
                finish()
                // 홈 엑티비티가 종료될때 animtion
                overridePendingTransition(
                    R.anim.slide_in_left,
                    com.igaworks.ssp.R.anim.slide_out_right
                )
            }
            LoginState.Cancel -> {
                setResult(RESULT_CANCELED)
                finish()
                // 홈 엑티비티가 종료될때 animtion
                overridePendingTransition(
                    R.anim.slide_in_left,
                    com.igaworks.ssp.R.anim.slide_out_right
                )
            }
            LoginState.ShowLoading -> findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
            LoginState.HideLoading -> findViewById<View>(R.id.loadingView).visibility = View.GONE
            else -> {
            }
        }
    }

    private fun handleBackStack(event: Event<PopRequest>) {
        event.getContentIfNotHandled()?.let { pop ->
            val backStack = supportFragmentManager.fragments

            // Pops only when the requesting fragment is the last one attached, so a request from a
            // fragment no longer on top pops nothing.
            if (backStack.last() == pop.fragment) supportFragmentManager.popBackStack()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("STARTED", true)
    }
}
