/*
 * The password reset of the certified user (the native login host opens it for a
 * ResetPasswordRequest and puts the ci in the arguments, which ResetPasswordViewModel reads). Its
 * views come from JoinViews kind 1 (app.passwordreset.ViewFinder), its buttons go to
 * FragmentClickListener (0 back, 1 reset, 2 hide the keyboard), the new password and its
 * confirmation go to the view model through ValueSetter, and FragmentFunction1 answers the view
 * model (0 the OK button's state, 1 its ResetEvent, 2 its result dialog's button). Missing from the
 * first commit; written from those callers.
 */
package app.passwordreset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.login2.JoinUiState
import com.dorvira.altoolslogin.ui.custom.CustomPasswordCheckView
import com.dorvira.tortedor.R
import di.MelberaKoinContext
import join.JoinViews

class ResetPasswordFragment : Fragment() {
    @JvmField
    var binding: JoinViews? = null

    /** The host activity's shared view model. */
    @JvmField
    val sharedLazy: Lazy<JoinUiState> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[JoinUiState::class.java]
    }

    /** Built with the reset flow and the error dialog from the Koin container that MelberaLoginManager starts. */
    private val resetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactory {
            initializer {
                val koin = MelberaKoinContext.current!!.koinApplication!!.koin
                ResetPasswordViewModel(createSavedStateHandle(), koin.get(), koin.get())
            }
        })[ResetPasswordViewModel::class.java]
    }

    fun getViewModel(): ResetPasswordViewModel = resetViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.al_fragment_reset_password, container, false)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = JoinViews(view, 1)
        binding = views
        val toolbar = views.toolbarTitle.value as Toolbar
        toolbar.setNavigationIcon(R.drawable.al_ic_arrowback)
        toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        (views.okButton.value as Button).setOnClickListener(FragmentClickListener(this, 1))
        view.setOnClickListener(FragmentClickListener(this, 2))

        // The view model's two texts are the new password and its confirmation; the flag is the
        // view's error state (a refused or mismatched password keeps OK disabled).
        val passwordView = views.completeNameText.value as CustomPasswordCheckView
        passwordView.setPasswordTextWatcherCallback { ValueSetter(this, 0).invoke(it, passwordView.hasError()) }
        passwordView.setPasswordCheckTextWatcherCallback { ValueSetter(this, 1).invoke(it, passwordView.hasError()) }

        resetViewModel.validity.observe(viewLifecycleOwner, Observer<Any?> { FragmentFunction1(this, 0).invoke(it) })
        resetViewModel.state.observe(viewLifecycleOwner, Observer<Any?> { FragmentFunction1(this, 1).invoke(it) })
        resetViewModel.event.observe(viewLifecycleOwner, Observer<Any?> { FragmentFunction1(this, 2).invoke(it) })
    }
}
