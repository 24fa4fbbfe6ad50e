/*
 * Hosts the login flow in one activity. onCreate lays the screen out edge to edge, hands the root
 * view's window insets to a padding listener, subscribes to the view model's two event streams,
 * and on a fresh start posts the first screen state. showFragment swaps fragments into one
 * container and pushes each swap onto the back stack. onSaveInstanceState writes a marker, so a
 * recreated activity does not post the first screen a second time.
 */
package com.dorvira.altoolslogin.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.dorvira.altoolslogin.ui.base.BaseActivity
import com.dorvira.tortedor.R
import app.event.Event
import androidx.lifecycle.ViewModelProvider
import app.files2.InsetsPaddingListener
import app.lambda.SwitchLambda
import app.login2.DialogArgs
import app.login2.LoginNavEvent
import app.login2.FunctionObserver
import app.login2.JoinUiState
import app.login2.ResetPasswordStatus

class MainActivity : BaseActivity() {

    /**
     * NONE skips lazy's locking; the view model is only read from onCreate, on the main thread.
     * ViewModelProvider hands back the same instance after a configuration change.
     */
    private val viewModel: JoinUiState by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[JoinUiState::class.java] }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.al_activity_melbera_login)

        val rootView = findViewById<View>(R.id.root)
        ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsPaddingListener(false))

        // This call is deprecated, which is why DEPRECATION is suppressed on onCreate. The new
        // screen slides in from the right while the previous one stays in place.
        overridePendingTransition(R.anim.al_slide_in_right, R.anim.stay)

        // The SwitchLambda is cast to a function type that cannot be checked at runtime, which is
        // why UNCHECKED_CAST is suppressed.
        viewModel.showDialog.observe(this, FunctionObserver(0, SwitchLambda(this, 22) as (Event<LoginNavEvent>) -> Unit))

        // The observer captures nothing of the activity: the event is only taken.
        viewModel.showDialogEvent.observe(this, FunctionObserver(0) { event: Event<DialogArgs> -> event.getContentIfNotHandled() })

        // Post the first screen only on a fresh start, not after a restore. The first screen is the
        // login form (the host's observer has no branch for a separate start state).
        if (savedInstanceState == null || !savedInstanceState.containsKey(BUNDLE_STARTED)) {
            // The state is wrapped in an Event so an observer that takes its content handles it
            // only once.
            viewModel.changState.value = Event(ResetPasswordStatus.SHOW_LOGIN)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Every saved bundle carries this key, so a restore never posts the first screen again.
        outState.putBoolean(BUNDLE_STARTED, true)
    }

    /**
     * Android throws IllegalStateException from commit once state has been saved, so call this
     * only before onSaveInstanceState. On Back, the fragment slides out to the right and the one
     * below stays.
     */
    fun showFragment(openFragment: Fragment, backStackTag: String?) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.al_slide_in_right,
                R.anim.stay,
                R.anim.stay,
                R.anim.al_slide_out_right
            )
            replace(R.id.alFragmentContainer, openFragment, null)
            addToBackStack(backStackTag)
            commit()
        }
    }

    companion object {
        const val BUNDLE_STARTED = "STARTED"
    }
}
