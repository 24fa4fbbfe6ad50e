package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.media.TaggedHolder
import com.dorvira.tortedor.R
import com.iamport.sdk.domain.core.Iamport
import dispatch.MultiActionFunction
import livedata.FunctionObserver
import viewmodel.ViewModelInitializer

class FindAccountFragment : Fragment() {

    var binding: ViewHolder? = null

    /**
     * No locking, so the first access must come from a single thread; tag 1 supplies the fragment
     * itself, tag 0 the activity.
     */
    val viewModel: FindAccountViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(4, this, LazyActivityProvider(this, 1))
    )

    private val activityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(3, this, LazyActivityProvider(this, 0))
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation and is paired with close in onDestroyView, so each view
        // lifetime gets one init and one close.
        Iamport.createWithKoin(requireActivity().application, TaggedHolder.fallbackInstance.delegate)
        Iamport.init(this)

        return inflater.inflate(R.layout.al_fragment_find_account, container, false)
    }

    override fun onDestroyView() {
        Iamport.close()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! uses below depend on this assignment happening first.
        binding = ViewHolder(requireView(), 0)

        val toolbar = binding!!.toolbar.value
        toolbar.findViewById<TextView>(R.id.alToolbarTitle).setText(R.string.al_find_account_reset_password)
        toolbar.setNavigationIcon(R.drawable.al_ic_arrowback)
        toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))

        binding!!.findAccountButton.value.setOnClickListener(ActionClickListener(this, 1))

        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment stays.
        viewModel.uiState.observe(this.getViewLifecycleOwner(), FunctionObserver(1,
            MultiActionFunction(this, 18)))

    }
}
