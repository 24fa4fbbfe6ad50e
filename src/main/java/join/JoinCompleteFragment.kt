package join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import args.FragmentArgument
import callback.BackPressCallback
import com.dorvira.tortedor.R
import app.dialog2.MultiActionClickListener
import owner.OwnerProducer
import viewmodel.ViewModelLoader

/**
 * 회원 가입(계정 등록) 완료 화면
 */
class JoinCompleteFragment : Fragment() {
    private var binding: JoinViews? = null

    /**
     * This lazy has no synchronization, so its first access must not race across threads.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(6, this, OwnerProducer(this, 7)))

    // 가입 완료 후 띄워줄 이름
    private val name: String by lazy(FragmentArgument(this, 24))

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
        val callback = BackPressCallback(true, 1)
        // This is tied to viewLifecycleOwner, so it is removed with the view and added again on
        // each onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding = JoinViews(
            requireView(),
            0
        ).apply {
            this.toolbarTitle.value.setText(R.string.al_join_completed)
            this.completeNameText.value.text = getString(R.string.al_welcome_join_name, name)
            this.okButton.value.setOnClickListener(MultiActionClickListener(
                this@JoinCompleteFragment,
                6
            ))
        }
    }
}
