/*
 * Shows the find-account screen: the layout is inflated in onCreateView, then onViewCreated wires
 * the toolbar and button and observes viewModel's uiState. Iamport is set up when the view is
 * created and closed in onDestroyView, so each view's lifetime has one setup and one close. Both
 * view models come from ViewModelInitializer, one given a provider that returns the fragment and
 * the other one that returns the host activity. Both lazies use LazyThreadSafetyMode.NONE, so they
 * must be read from a single thread.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.Toolbar
import com.dorvira.tortedor.R
import com.iamport.sdk.domain.core.Iamport
import dispatch.MultiActionFunction
import app.login2.FunctionObserver
import app.login2.JoinUiState
import app.screen.AccountViewModel as FindAccountViewModel
import di.MelberaKoinContext
import viewmodel.ViewModelInitializer

class FindAccountFragment : Fragment() {

    var binding: ViewHolder? = null

    val viewModel: FindAccountViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(4, this, LazyActivityProvider(this, 1))
    )

    /** The host activity's shared view model. */
    @JvmField
    val sharedViewModel: Lazy<JoinUiState> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(3, this, LazyActivityProvider(this, 0))
    )

    /**
     * Delegates to sharedViewModel, so both names yield the same instance once it is created.
     */
    private val activityViewModel: JoinUiState by sharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! calls throw NullPointerException if no Koin context or Koin application has been
        // set before the view is created.
        Iamport.createWithKoin(requireActivity().application, MelberaKoinContext.current!!.koinApplication!!)
        Iamport.init(this)

        return inflater.inflate(R.layout.al_fragment_find_account, container, false)
    }

    override fun onDestroyView() {
        Iamport.close()
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is only filled here, after the view exists, and the !! reads below depend on
        // that order.
        binding = ViewHolder(requireView(), 0)

        val toolbar = binding!!.toolbar.value as Toolbar
        toolbar.findViewById<TextView>(R.id.alToolbarTitle).setText(R.string.al_find_account_reset_password)
        toolbar.setNavigationIcon(R.drawable.al_ic_arrowback)
        toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))

        (binding!!.findAccountButton.value as View).setOnClickListener(ActionClickListener(this, 1))

        // The observer is tied to the view lifecycle owner, not the fragment, so it follows this
        // view's life.
        viewModel.uiState.observe(this.getViewLifecycleOwner(), FunctionObserver(1,
            MultiActionFunction(this, 18) as (Any?) -> Unit))

    }
}
