/*
 * Starts a sign-in with the social provider named in the launching intent and passes each
 * resulting state to a result handler. The view model's live data is observed first, then set to
 * LOADING, and only then is login called, so the observer is in place before any state arrives.
 * The root view is padded for the system bars.
 */
package com.dorvira.altoolslogin.ui.link

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.dorvira.altoolslogin.ui.base.BaseActivity
import com.dorvira.tortedor.R
import app.event.Event
import app.model.LinkSnsResultHandler
import app.model.Mode
import app.model.SessionViewModel
import app.login2.FunctionObserver as ObserverAdapter
import melbera.login.model.SocialProvider

class LinkSnsActivity : BaseActivity() {
	private val snsLoginViewModel: SessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
		ViewModelProvider(this)[SessionViewModel::class.java]
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)

		setContentView(R.layout.al_activity_link_sns)
		val root = findViewById<View>(R.id.root)
		// 시스템 바 영역만큼 패딩 적용
		ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
			insets
		}

		// 링크 SNS 결과 핸들러 설정
		snsLoginViewModel.liveData.observe(
			this,
			ObserverAdapter(2, LinkSnsResultHandler(this, 0))
		)

		// 여기서 전달받은 extra로 로그인 수행
		val snsType = intent.getStringExtra("extra_sns_type")!!

		snsLoginViewModel.run {
			liveData.value = Event(Mode.LOADING)
			// The extra must be present, or the `!!` throws, and must match a SocialProvider
			// constant name exactly, or valueOf throws IllegalArgumentException.
			repository.repository.loginWith(SocialProvider.valueOf(snsType))
		}
	}
}
