/*
 * Hosts the login form. It wires the inflated views to click, text and editor listeners, sets up
 * an embedded web view, and subscribes to the login view model's LiveData streams so results come
 * back to the view. The view model belongs to the fragment, while sharedViewModel lives on the
 * host activity so the back handler can post to it. Views are reached through binding, which
 * exists only between onViewCreated and onDestroyView, so hideKeyboard and the listeners that use
 * it must run in that window.
 */
package app.login4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ui.lifecycle.LifecycleLogger
import app.login2.FunctionObserver
import app.login2.JoinUiState
import melbera.login.webview.MultiModeWebViewClient
import com.dorvira.altoolslogin.ui.custom.CustomSnsLoginBtnView
import com.dorvira.tortedor.R
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginFragment : Fragment() {
    @JvmField var binding: LoginBinding? = null
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var changeSoftInputModeLifeCycleHelper: LifecycleLogger
    /**
     * ActivityProvider kind 1 returns the fragment itself, so this view model is scoped to the
     * fragment. The lazy initializer is not synchronized and runs on first access.
     */
    val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>(ownerProducer = ActivityProvider(this, 1) as () -> ViewModelStoreOwner) }
    /**
     * Kind 0 returns the host activity, so every caller with the same activity gets the same
     * JoinUiState instance; BackPressHandler kind 0 posts CANCEL to it.
     */
    val sharedViewModel: JoinUiState by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(ActivityProvider(this, 0)() as ViewModelStoreOwner)[JoinUiState::class.java] }
    val backHandler = BackPressHandler(this, kind = 0)

    fun hideKeyboard() {
        val activity = requireActivity()
        // binding!! throws if this is called before onViewCreated or after onDestroyView.
        val root = binding!!.a
        (activity.getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(root.windowToken, 0)
        // Clearing focus stops the field from holding focus once the keyboard is gone; nothing
        // happens when no view has focus.
        activity.currentFocus?.clearFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.changeSoftInputModeLifeCycleHelper = LifecycleLogger()
        lifecycle.addObserver(this.changeSoftInputModeLifeCycleHelper)
        // With this fragment as lifecycle owner, the handler gets presses only while the fragment
        // is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, this.backHandler)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.al_fragment_login, container, false)
    }

    override fun onDestroy() {
        lifecycle.removeObserver(this.changeSoftInputModeLifeCycleHelper)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dropping the views here lets them be collected while the fragment itself may outlive
        // them, for example on the back stack.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every later binding!! in this method relies on this assignment.
        this.binding = LoginBinding(requireView())


        (this.binding!!.c.value as NestedScrollView).setOnTouchListener(HideKeyboardTouchListener(this))

        val toolbar = this.binding!!.b.value as Toolbar
        toolbar.setNavigationIcon(R.drawable.al_ic_arrowback)
        toolbar.setNavigationOnClickListener(LoginClickListener(this, 8))

        (this.binding!!.f.value as TextInputEditText).addTextChangedListener(LoginTextWatcher(this, 0))

        val textInputEditText = this.binding!!.g.value as TextInputEditText
        textInputEditText.setHint(getString(R.string.al_password))
        textInputEditText.setImeOptions(6)
        textInputEditText.addTextChangedListener(LoginTextWatcher(this, 1))
        textInputEditText.setOnEditorActionListener(EditorActionListener(this))

        (this.binding!!.h.value as Button).setOnClickListener(LoginClickListener(this, 0))
        (this.binding!!.i.value as TextView).setOnClickListener(LoginClickListener(this, 1))
        (this.binding!!.j.value as TextView).setOnClickListener(LoginClickListener(this, 2))
        (this.binding!!.l.value as TextView).setOnClickListener(LoginClickListener(this, 3))
        (this.binding!!.k_2.value as TextView).setOnClickListener(LoginClickListener(this, 4))
        (this.binding!!.m.value as TextView).setOnClickListener(LoginClickListener(this, 5))
        (this.binding!!.n.value as CustomSnsLoginBtnView).setOnClickListener(LoginClickListener(this, 6))
        (this.binding!!.o.value as CustomSnsLoginBtnView).setOnClickListener(LoginClickListener(this, 7))

        val webView = this.binding!!.p.value as WebView

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.textZoom = 100
        webView.webViewClient = MultiModeWebViewClient(webView, 2)
        webView.webChromeClient = WebChromeClient()

        (this.binding!!.p.value as WebView).loadUrl("https://cdn.example/login/visual.html")

        // Observing with the view lifecycle owner ends these subscriptions in onDestroyView, so a
        // recreated view does not add a second observer to each stream.
        viewModel.rememberMe.observe(getViewLifecycleOwner(), FunctionObserver(6, LoginViewObserver(this, 0)))
        viewModel.validity.observe(getViewLifecycleOwner(), FunctionObserver(6, LoginViewObserver(this, 1)))
        viewModel.loginResult.observe(getViewLifecycleOwner(), FunctionObserver(6, LoginViewObserver(this, 2)))
        viewModel.errorEvent.observe(getViewLifecycleOwner(), FunctionObserver(6, LoginViewObserver(this, 3)))
        viewModel.navigationEvent.observe(getViewLifecycleOwner(), FunctionObserver(6, LoginViewObserver(this, 4)))
        viewModel.uiState.observe(getViewLifecycleOwner(), FunctionObserver(6, LoginViewObserver(this, 5)))
    }
}
