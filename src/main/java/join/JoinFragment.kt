/*
 * Hosts the sign-up form: it builds the view and wires its inputs to small listener classes that
 * each take the fragment and an integer kind. It observes JoinViewModel states through
 * LoginStateHandler, using one kind per state. The Iamport SDK and the binding both live from view
 * creation to onDestroyView, so anything that reads binding must run in that span. Work on the
 * view model runs in viewModelScope and can outlive the view. Its results come back only through
 * the observed states, whose observers are tied to the view lifecycle.
 */
package join

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.dorvira.tortedor.R
import com.iamport.sdk.domain.core.Iamport
import di.MelberaKoinContext
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.login2.JoinUiState as LoginViewModel
import join.LoginStateHandler as UserStateHandler

internal class JoinFragment : Fragment() {
    /**
     * Scoped to this fragment through Koin, while loginViewModel is taken from the host activity
     * and so is shared with anything else the activity hosts.
     */
    val viewModel by viewModel<JoinViewModel>()
    val loginViewModel by activityViewModel<LoginViewModel>()

    /** The host's shared view model under the name its observers and listeners use. */
    val uiState: LoginViewModel get() = loginViewModel
    /**
     * Set in onViewCreated and cleared in onDestroyView; the many !! uses below rely on running
     * only between those two calls.
     */
    @JvmField
    var binding: LoginBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both !! operators throw if there is no application or no current Koin context. init
        // receives this fragment only after the SDK is created with the Koin application.
        Iamport.createWithKoin(requireActivity().application!!, MelberaKoinContext.current!!.koinApplication!!)
        Iamport.init(this)
        val view = inflater.inflate(R.layout.al_fragment_join, container, false)
        return view
    }

    override fun onDestroyView() {
        // Closes the SDK opened in onCreateView and drops the binding before calling super, so a
        // recreated view starts with a fresh SDK and binding.
        Iamport.close()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is built from the inflated view, so it exists only from here on.
        binding = LoginBinding(requireView())

        binding!!.titleTv.value.setText(R.string.al_join)
        binding!!.toolbar.value.setNavigationIcon(R.drawable.al_ic_arrowback)
        binding!!.toolbar.value.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        //약관 리스트 열고 화살표 / 닫고 아래 화살표
        binding!!.scrollView.value.setOnTouchListener { _, event ->
            when (event.action) {
                // Any scroll or drag on the form collapses the terms list. Returning false below
                // leaves the event for the scroll view to handle as usual.
                MotionEvent.ACTION_SCROLL, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> setTermsVisible(
                    false
                )

                else -> {
                }
            }
            false
        }
        binding!!.idEt.value.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setTermsVisible(false)
            }
        }

        // One watcher class serves both text fields: kind 0 for the ID and kind 1 for the email.
        binding!!.idEt.value.addTextChangedListener(
            IdEmailTextWatcher(this@JoinFragment, 0)
        )
        binding!!.nextButton.value.setOnClickListener(
            JoinClickListener(this, 4)
        )
        // The saved email is filled in before its watcher is attached, so restoring it does not
        // trigger IdEmailTextWatcher.
        binding!!.emailEditText.setText(viewModel.emailState.value)
        binding!!.emailEditText.addTextChangedListener(
            IdEmailTextWatcher(this@JoinFragment, 1)
        )

        binding!!.joinButton.value.setOnClickListener(
            JoinClickListener(this, 5)
        )
        // The identity certification on this screen's Iamport SDK, then the account check by its CI (kind 1).
        binding!!.certButton.value.setOnClickListener { viewModel.viewModelScope.launch(block = JoinCheckSuspendLambda(viewModel, null, 1)) }
        // Colors each required term from the array wherever it appears in the age-terms text,
        // matching case exactly. For text "A and B, then A" with term "A", spans go at 0..1 and
        // 14..15; the lowercase a in "and" does not match, and the loop ends once indexOf returns
        // -1.
        fun getTermsString(): SpannableStringBuilder {
            val context = requireContext()
            val str = getString(R.string.al_age_terms_required)

            val ssb = SpannableStringBuilder(str)
            context.resources.getStringArray(R.array.al_term_required).forEach { term ->
                var index = 0
                do {
                    val start = str.indexOf(term, index, false)
                    if (start > -1) {
                        // The next search starts just past this match, so the same match is not
                        // found again.
                        index = start + term.length
                        ssb.setSpan(
                            ForegroundColorSpan(context.getColor(R.color.al_aplus_blue)),
                            start,
                            index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } while (start > -1)
            }
            return ssb
        }
        //약관 리스트 필수 범위 색칠
        binding!!.ageTermsTv.value.text = getTermsString()

        // Same search as getTermsString, applied to the document-terms text with the required
        // terms and the same blue.
        fun getTermsStringDocument(): SpannableStringBuilder {
            val context = requireContext()
            val str = getString(R.string.al_document_terms_required)

            val ssb = SpannableStringBuilder(str)
            context.resources.getStringArray(R.array.al_term_required).forEach { term ->
                var index = 0
                do {
                    val start = str.indexOf(term, index, false)
                    if (start > -1) {
                        index = start + term.length
                        ssb.setSpan(
                            ForegroundColorSpan(context.getColor(R.color.al_aplus_blue)),
                            start,
                            index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } while (start > -1)
            }
            return ssb
        }
        binding!!.documentTermsTv.value.text =
            getTermsStringDocument()

        // Same search again on the marketing text, but with the optional-terms array and a gray
        // color.
        fun getTermsStringNoneed(): SpannableStringBuilder {
            val context = requireContext()
            val str = getString(R.string.al_marketing_terms_optional)

            val ssb = SpannableStringBuilder(str)
            context.resources.getStringArray(R.array.al_term_optional).forEach { term ->
                var index = 0
                do {
                    val start = str.indexOf(term, index, false)
                    if (start > -1) {
                        index = start + term.length
                        ssb.setSpan(
                            ForegroundColorSpan(context.getColor(R.color.al_gray2)),
                            start,
                            index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } while (start > -1)
            }
            return ssb
        }
        binding!!.marketingTermsTv.value.text =
            getTermsStringNoneed()

        // Each checkbox gets its own JoinCheckListener kind, from 0 to 3, with agree-all as kind
        // 3.
        binding!!.ageCheckBox.value.setOnCheckedChangeListener(
            JoinCheckListener(this, 0)
        )
        binding!!.documentCheckBox.value.setOnCheckedChangeListener(
            JoinCheckListener(this@JoinFragment, 1)
        )
        binding!!.marketingCheckBox.value.setOnCheckedChangeListener(
            JoinCheckListener(this, 2)
        )
        binding!!.agreeAllCheckBox.value.setOnCheckedChangeListener(
            JoinCheckListener(this@JoinFragment, 3)
        )

        // Tapping the row flips the checkbox, and that change goes through the checkbox's
        // JoinCheckListener just like a direct tap.
        binding!!.ageLayout.value.setOnClickListener {
            binding!!.ageCheckBox.value.isChecked = !binding!!.ageCheckBox.value.isChecked
        }
        binding!!.documentLayout.value.setOnClickListener {
            binding!!.documentCheckBox.value.isChecked = !binding!!.documentCheckBox.value.isChecked
        }

        // Each change builds a fresh EmailInputListener and passes it the text with the password
        // view's current error flag. Kind 0 serves the password field and kind 1 the confirmation
        // field.
        binding!!.passwordView.value.setPasswordTextWatcherCallback(
            { s: String -> EmailInputListener(this@JoinFragment, 0).invoke(s, binding!!.passwordView.value.hasError()) }
        )
        binding!!.passwordView.value.setPasswordCheckTextWatcherCallback(
            { s: String -> EmailInputListener(this, 1).invoke(s, binding!!.passwordView.value.hasError()) }
        )
        // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding and are added again for each new view.
        viewModel.loginTypeState.observe(viewLifecycleOwner, UserStateHandler(this, 0))
        viewModel.enableLiveData.observe(viewLifecycleOwner, UserStateHandler(this, 3))
        viewModel.certInfoState.observe(viewLifecycleOwner, UserStateHandler(this, 4))
        viewModel.termsAgreedState.observe(viewLifecycleOwner, UserStateHandler(this, 5))
        viewModel.idStatusState.observe(viewLifecycleOwner, UserStateHandler(this, 6))
        viewModel.emailState.observe(viewLifecycleOwner, UserStateHandler(this, 7))
        viewModel.passwordConfirmState.observe(
            viewLifecycleOwner,
            UserStateHandler(this, 8)
        )

        //개인정보처리방침
        binding!!.privacyInfoTv.value.text = Html.fromHtml(
            requireContext().getString(R.string.al_privacy_info),
            Html.FROM_HTML_MODE_LEGACY
        )
        // 터치에 반응하도록
        binding!!.privacyInfoTv.value.run {
            // ScrollingMovementMethod lets the privacy text scroll within its own bounds.
            movementMethod = ScrollingMovementMethod()
            // Asking the parent not to intercept keeps the outer scroll view from taking the drag.
            // Returning false lets the text view still scroll itself.
            setOnTouchListener { v, _ ->
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                false
            }
        }
        binding!!.termsToggle.value.setOnClickListener {
            // Flips the terms list against its current visibility.
            setTermsVisible(parent = !binding!!.termsLayout.value.isVisible)
        }

        viewModel.privacyAgreedState
            .observe(viewLifecycleOwner, UserStateHandler(this, 12))

        viewModel.checkLiveData.observe(viewLifecycleOwner, UserStateHandler(this, 9))
        viewModel.joinResultLiveData
            .observe(viewLifecycleOwner, UserStateHandler(this, 10))
        viewModel.linkAccountEvent
            .observe(viewLifecycleOwner, UserStateHandler(this, 11))
        viewModel.accountDialogEvent.observe(viewLifecycleOwner, UserStateHandler(this, 1))

        viewModel.loginTypeEventView
            .observe(viewLifecycleOwner, UserStateHandler(this, 2))
    }

    /**
     * Called after each view creation, whether or not state was saved, so the ID check reruns for
     * a name kept in the view model. runIdCheckStep itself skips a blank name.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.run {
            viewModelScope.launch { runIdCheckStep() }
        }
    }

    /**
     * Shows or hides the terms list and turns the arrow to 180 degrees when shown and back to 0
     * when hidden, over 180 ms.
     */
    fun setTermsVisible(parent: Boolean) {
        binding!!.termsLayout.value.isVisible = parent
        binding!!.arrowIv.value
            .animate()
            .rotation(if (parent) 180f else 0f)
            .setDuration(180)
            .start()
    }
}
