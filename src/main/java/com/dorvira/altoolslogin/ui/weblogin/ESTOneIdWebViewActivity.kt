/*
 * Hosts a login web page in a WebView and links it to native code through a JavaScript interface
 * named "AndroidInterface". Calls from the page reach WebLoginBridge, whose callbacks feed the
 * login view model or finish the activity. The view model's loginState is handled by
 * WebLoginHandler. On first creation, the page type from the intent picks what the view model
 * launches. On recreation, the WebView restores its saved state instead. onDestroy removes the
 * interface, then detaches and destroys the WebView.
 */
package com.dorvira.altoolslogin.ui.weblogin

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.login4.BackPressHandler
import com.dorvira.altoolslogin.ui.base.BaseActivity
import com.dorvira.tortedor.R
import app.flow.merge.MultiSuspendLambda
import app.viewmodel.ViewModelLauncher
import app.login2.FunctionObserver
import app.ui.callbacks.SwitchedFunction2
import kotlinx.coroutines.CoroutineScope
import app.webview.PopupWindowChromeClient
import app.crash.MultiModeWebViewClient
import webviewlogin.LoginViewModel
import webviewlogin.WebLoginBridge
import webviewlogin.WebLoginHandler
import webviewlogin.WebLoginPage

class ESTOneIdWebViewActivity : BaseActivity() {
	/**
	 * Assigned in onCreate. onDestroy, onSaveInstanceState and the child-view helpers all read it,
	 * so none of them may run before that assignment.
	 */
	lateinit var webView: WebView
	private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
		ViewModelProvider(this)[LoginViewModel::class.java]
	}
	val stateHolder = PopupWindowChromeClient(1)

	/**
	 * Children are gathered into a separate list before any are removed, so removing them does not
	 * shift the indices being scanned.
	 */
	fun destroyChildWebViews() {
		getChildWebViews().forEach { childWebView ->
			webView.removeView(childWebView)
			childWebView.destroy()
		}
	}

	/**
	 * Returns only direct children that are WebViews and skips other views. The list is empty when
	 * there are none.
	 */
	fun getChildWebViews(): ArrayList<WebView> {
		val childWebViews: ArrayList<WebView> = arrayListOf()
		for (i in 0 until webView.childCount) {
			val childWebView = webView.getChildAt(i)
			if (childWebView is WebView) {
				childWebViews.add(childWebView)
			}
		}
		return childWebViews
	}

	fun getViewState() = viewModel

	@SuppressLint("SetJavaScriptEnabled")
	@Suppress("UNCHECKED_CAST")
	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
		super.onCreate(savedInstanceState)
		setContentView(R.layout.al_activity_web_login)
		val root = findViewById<View>(R.id.root)

		ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
			insets
		}

		// 웹뷰 초기화 및 설정
		val webView = findViewById<WebView>(R.id.webView)
		this.webView = webView

		// Toolbar 설정
		val toolbar = findViewById<Toolbar>(R.id.alToolbarContainer)
		toolbar.setNavigationIcon(R.drawable.al_ic_arrowback)
		toolbar.setNavigationOnClickListener {
			onBackPressedDispatcher.onBackPressed()
		}

		// The user-agent edit below works like this: "…; Pixel Build/X; wv) … Version/N Chrome…"
		// becomes "…; Pixel) … Chrome…". The first pattern is greedy and runs to the last "; wv".
		// The second stops at the first space.
		webView.settings.apply {
			javaScriptEnabled = true
			domStorageEnabled = true

			// 팝업창 지원 비허용
			setSupportMultipleWindows(false)

			// window.open 대응
			javaScriptCanOpenWindowsAutomatically = true

			// UserAgent에서 Build, Version 정보 제거
			userAgentString = userAgentString
				.replace(" Build/.+; wv".toRegex(), "")
				.replace("Version/.+? ".toRegex(), "")
		}
		webView.webViewClient = MultiModeWebViewClient(this, 3)

		// 쿠키 설정
		CookieManager.getInstance().apply {
			setAcceptCookie(true)
			setAcceptThirdPartyCookies(webView, true)
		}

		// The bridge's second callback hands the login code and state to the view model; the third
		// reports RESULT_OK before finishing; the fourth finishes with no result set. The name
		// "AndroidInterface" must match the removal in onDestroy.
		webView.addJavascriptInterface(
			WebLoginBridge(
				WebLoginHandler(this, 1),
				SwitchedFunction2(this, 16),
				{
					setResult(RESULT_OK)
					finish()
				},
				{ finish() }
			),
			"AndroidInterface"
		)

		// 뒤로가기 핸들러
		onBackPressedDispatcher.addCallback(
			this,
			BackPressHandler(this, 1)
		)

		// 화면 단 핸들러 설정
		viewModel.loginState.observe(this, FunctionObserver(3, WebLoginHandler(this, 0)))

		// 저장된 상태가 있으면 복원
		if (savedInstanceState != null) {
			// Brings back the history saved in onSaveInstanceState, and the page launch in the
			// else branch is skipped.
			webView.restoreState(savedInstanceState)
		} else {
			// A missing extra falls back to LOGIN. An unknown name makes valueOf throw, and the
			// catch maps that to LOGIN too.
			val pageType = try {
				val type = intent.getStringExtra("extra_page_type")
				WebLoginPage.valueOf(type ?: "LOGIN")
			} catch (e: Exception) {
				WebLoginPage.LOGIN
			}
			val loginViewModel = getViewState()
			ViewModelLauncher.launch(loginViewModel, MultiSuspendLambda(pageType, loginViewModel, null, 6) as suspend (CoroutineScope) -> Unit)
		}
	}

	override fun onDestroy() {
		webView.removeJavascriptInterface("AndroidInterface")
		(webView.parent as? ViewGroup)?.removeView(webView)
		// The WebView is destroyed only after its interface is removed and it is detached from its
		// parent.
		webView.destroy()
		super.onDestroy()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// 웹뷰 상태 저장
		webView.saveState(outState)
	}
}
