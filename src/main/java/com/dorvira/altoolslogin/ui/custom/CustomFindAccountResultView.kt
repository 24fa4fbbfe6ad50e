/*
 * Fills a result panel with the accounts a lookup returned: one row for each social provider
 * present in the list and one row for the login id. bindAccounts only ever makes rows visible and
 * writes text; it never hides a row. So calling it again with fewer accounts leaves the earlier
 * rows showing. Row views come from a LoginTypeViews built lazily against this layout.
 */
package com.dorvira.altoolslogin.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorvira.altoolslogin.domain.entity.SocialAccount
import com.dorvira.tortedor.R
import melbera.login.model.SocialProvider
import app.dialog.LoginTypeViews

class CustomFindAccountResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which is the init block below.
     */
    private val binding by lazy {
        LoginTypeViews(context, this)
    }

    init {
        // The Kakao logo is set at construction and set again when a Kakao account is bound.
        binding.kakaoLoginLogo.setImageResource(R.drawable.al_ic_snskakao)
    }

    /**
     * If a provider appears twice, the later entry wins. For example, GOOGLE "a@x" followed by
     * GOOGLE "b@x" leaves the Google row showing "b@x".
     */
    fun bindAccounts(id: String?, accounts: List<SocialAccount>?) {

        // A null list binds nothing. The mapped result is discarded, since only the side effects
        // matter. MELBERA accounts get no row; that row comes from id.
        accounts?.map {
            val type = it.type
            var email: String? = it.email
            when (type) {
                // UNKNOWN accounts are skipped, so they leave no trace in the panel.
                SocialProvider.UNKNOWN -> Unit
                SocialProvider.NAVER -> {
                    binding.naverLoginLogo.setImageResource(R.drawable.al_ic_snsnaver)
                    binding.naverLoginLogo.visibility = View.VISIBLE
                    binding.naverLoginEmail.text =
                        if (email == null || email.isBlank()) "-" else email
                    binding.naverLoginLayout.visibility = View.VISIBLE
                }
                SocialProvider.KAKAO -> {
                    binding.kakaoLoginLogo.setImageResource(R.drawable.al_ic_snskakao)
                    binding.kakaoLoginLogo.visibility = View.VISIBLE
                    binding.kakaoLoginEmail.text =
                        if (email == null || email.isBlank()) "-" else email
                    binding.kakaoLoginLayout.visibility = View.VISIBLE
                }
                SocialProvider.GOOGLE -> {
                    binding.googleLoginLogo.setImageResource(R.drawable.al_ic_snsgoogle)
                    binding.googleLoginLogo.visibility = View.VISIBLE
                    binding.googleLoginEmail.text =
                        if (email == null || email.isBlank()) "-" else email
                    binding.googleLoginLayout.visibility = View.VISIBLE
                }
                SocialProvider.APPLE -> {
                    binding.appleLoginLogo.setImageResource(R.drawable.al_ic_snsapple)
                    binding.appleLoginLogo.visibility = View.VISIBLE
                    binding.appleLoginEmail.text =
                        if (email == null || email.isBlank()) "-" else email
                    binding.appleLoginLayout.visibility = View.VISIBLE
                }
            }
        }

        // A null id leaves the id row untouched. An empty id still shows the row, with a blank
        // name.
        id?.let {
            binding.idLoginLogo.setImageResource(R.drawable.al_ic_melbera_id)
            binding.idLoginLogo.visibility = View.VISIBLE
            binding.idLoginName.text = id
            binding.idLoginLayout.visibility = View.VISIBLE
        }
    }

}
