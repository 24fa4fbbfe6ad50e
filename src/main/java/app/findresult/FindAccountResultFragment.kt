/*
 * The account that identity certification found (the native login host shows it for a
 * FindAccountResult: app.lambda.SwitchLambda case 22 puts the account id, the linked SNS accounts and
 * the ci in the arguments, which FindAccountResultViewModel reads). Its views come from
 * FindAccountResultViews (app.login3.ViewLookup) and its buttons go to app.login3.ActionClickListener (0 back, 1 reset the
 * password of this ci, 2 log in). Missing from the first commit; written from those callers.
 */
package app.findresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.login2.JoinUiState
import app.login3.ActionClickListener
import app.login3.FindAccountResultViewModel
import com.dorvira.altoolslogin.domain.entity.SocialAccount
import com.dorvira.tortedor.R

class FindAccountResultFragment : Fragment() {
    /** The host activity's shared view model. */
    @JvmField
    val joinViewModel: Lazy<JoinUiState> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[JoinUiState::class.java]
    }

    /** Reads the result from the arguments (the default factory hands them over as saved state). */
    @JvmField
    val resultViewModel: Lazy<FindAccountResultViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[FindAccountResultViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.al_fragment_find_account_result, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = FindAccountResultViews(view)
        views.title.setText(R.string.al_find_account_reset_password)
        views.toolbar.setNavigationIcon(R.drawable.al_ic_arrowback)
        views.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))

        val result = resultViewModel.value
        views.foundId.text = result.accountId
        views.accounts.bindAccounts(result.accountId, result.socialAccounts as List<SocialAccount>?)
        views.resetPasswordButton.setOnClickListener(ActionClickListener(this, 1))
        views.loginButton.setOnClickListener(ActionClickListener(this, 2))
    }
}
