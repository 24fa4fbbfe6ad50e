package join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.login2.JoinUiState
import com.dorvira.tortedor.R
import app.dialog2.MultiActionClickListener

/**
 * 회원 가입(계정 등록) 완료 화면
 */
class JoinCompleteFragment : Fragment() {
    private var binding: JoinViews? = null

    /**
     * This lazy has no synchronization, so its first access must not race across threads. The view
     * model is the host activity's shared JoinUiState; the OK button (MultiActionClickListener kind 6)
     * reads this Lazy.
     */
    @JvmField
    val viewModel: Lazy<JoinUiState> = lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(requireActivity())[JoinUiState::class.java] }

    // 가입 완료 후 띄워줄 이름
    private val name: String by lazy { requireArguments().getString("arg_join_complete_name_key")!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceId: Bundle?): View =
        inflater.inflate(R.layout.al_fragment_join_complete, container, false)

    override fun onDestroyView() {
        // Drop the views once the view is destroyed so the fragment holds no stale references
        // until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back does nothing on this screen: only the OK button leaves it.
        val callback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {} }
        // This is tied to viewLifecycleOwner, so it is removed with the view and added again on
        // each onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding = JoinViews(
            requireView(),
            0
        ).apply {
            (this.toolbarTitle.value as TextView).setText(R.string.al_join_completed)
            (this.completeNameText.value as TextView).text = getString(R.string.al_welcome_join_name, name)
            (this.okButton.value as View).setOnClickListener(MultiActionClickListener(
                this@JoinCompleteFragment,
                6
            ))
        }
    }
}
