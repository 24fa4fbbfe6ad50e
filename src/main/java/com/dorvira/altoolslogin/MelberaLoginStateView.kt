/*
 * Shows login state through an inflated layout: a login/logout button, the user name, and icons
 * for my page, premium and AI subscription. setMelberaUserData stores the logged-in data or null
 * and updates the texts and icon visibility to match. The click handlers read that stored value
 * and forward to the single listener from setListener. The layout is inflated with night mode
 * forced to day unless the view's attributes ask to follow the system.
 */
package com.dorvira.altoolslogin

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvira.tortedor.R

/**
 * 로그인 상태를 표시하는 view.
 */
@Keep
class MelberaLoginStateView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

  private val login: Button
  private val myPageContainer: View
  private val userName: TextView
  private val myPageIcon: ImageView
  private val alAdZeroIcon: ImageView
  private val alAiIcon: ImageView

  private var listener: Listener? = null

  /**
   * Null means logged out; both click handlers branch on it, so changing it outside
   * setMelberaUserData would desync them from the shown texts.
   */
  private var melberaUserData: MelberaUserData.LoggedIn? = null

  init {
    // Inflating through the adjusted context is what makes the layout's resources resolve with the
    // chosen night mode.
    LayoutInflater.from(createInflatedContext(context, attrs)).inflate(R.layout.al_view_melbera_login_state, this, true)
    login = findViewById(R.id.alLogin)
    myPageContainer = findViewById(R.id.alMyPageContainer)
    userName = findViewById(R.id.alUserName)
    myPageIcon = findViewById(R.id.alMyPageIcon)
    alAdZeroIcon = findViewById(R.id.alAdZeroIcon)
    alAiIcon = findViewById(R.id.alAIIcon)

    // Starts in the logged-out look before any caller supplies data.
    setMelberaUserData(MelberaUserData.NotLoggedIn)

    login.setOnClickListener { v ->
      val melberaUserData = this.melberaUserData
      val listener = this.listener
      when {
        // With stored data the button logs out, otherwise it logs in; without a listener the click
        // does nothing.
        melberaUserData != null -> listener?.onLogoutClicked()
        else -> listener?.onLoginClicked()
      }
    }
    myPageContainer.setOnClickListener { v ->
      if (melberaUserData != null) {
        listener?.onMyPageClicked()
      }
    }
  }

  fun setMelberaUserData(melberaUserData: MelberaUserData) {
    when {
      // 로그인됨.
      melberaUserData is MelberaUserData.LoggedIn -> {
        this.melberaUserData = melberaUserData
        userName.text = melberaUserData.userName
        login.setText(R.string.al_logout)
        myPageIcon.visibility = VISIBLE
        alAiIcon.visibility = if (melberaUserData.isAiSubscriber) VISIBLE else GONE
        alAdZeroIcon.visibility = if (melberaUserData.premium) VISIBLE else GONE
      }
      // 로그인 안됨.
      else -> {
        this.melberaUserData = null
        userName.setText(R.string.al_need_login)
        login.setText(R.string.al_login)
        myPageIcon.visibility = GONE
        alAdZeroIcon.visibility = GONE
        alAiIcon.visibility = GONE
      }
    }
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  @Keep
  interface Listener {
    /**
     * 로그인을 요청.
     * melberaUserData 값이 업데이트 되지 않는 이상 다시 호출될 수 있음. 주의 할것.
     */
    fun onLoginClicked()

    /**
     * 로그아웃을 요청.
     * melberaUserData 값이 업데이트 되지 않는 이상 다시 호출될 수 있음. 주의 할것.
     */
    fun onLogoutClicked()

    /**
     * 마이페이지를 클릭했을 때 호출됨.
     */
    fun onMyPageClicked()
  }

  companion object {

    private fun Context.createContextWithNightMode(uiMode: Int): Context {
      val newConfig = Configuration(resources.configuration)
      val uiModeBackup = newConfig.uiMode // 비트연산으로 night mode 플래그만 변형.
      // Only the night bits change: uiMode 0x21 with a requested 0x10 gives 0x10 or 0x01, which is
      // 0x11.
      newConfig.uiMode = uiMode.and(Configuration.UI_MODE_NIGHT_MASK).or(uiModeBackup.and(Configuration.UI_MODE_NIGHT_MASK.inv()))
      return createConfigurationContext(newConfig)
    }

    private fun createInflatedContext(base: Context, attributeSet: AttributeSet?): Context {
      val typedArray = base.obtainStyledAttributes(attributeSet, intArrayOf(
        R.attr.alUseSystemNightMode
      ))
      // Defaults to false, so without the attribute the view always uses day mode.
      val useSystemNightMode = typedArray.getBoolean(0, false)
      typedArray.recycle()

      val hostNightMode = when{
        useSystemNightMode -> Resources.getSystem().configuration.uiMode
        else -> Configuration.UI_MODE_NIGHT_NO
      }.and(Configuration.UI_MODE_NIGHT_MASK)
      return base.createContextWithNightMode(hostNightMode)
    }
  }
}
