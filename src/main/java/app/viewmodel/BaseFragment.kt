/*
 * Base fragment that inflates a typed binding in onCreateView, then runs the setup hooks and
 * observeViewModel from onViewCreated. Its collectors follow viewLifecycleOwner, so they stop with
 * the view and start again when the view is recreated.
 */
package app.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.dialog.DialogFactory
import app.web.LoadingDialog

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    var loadingDialog: LoadingDialog? = null

    lateinit var binding: VB

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB?

    abstract val viewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null from createBinding throws here, and binding is assigned only in this method.
        binding = createBinding(inflater, container)!!
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is tied to the view's lifetime, because the isLoading collector that would
        // close it ends with the view.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    abstract fun setupViews()
    open fun initViews() {}
    open fun initListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        initViews()
        initListeners()
        observeViewModel()
    }

    open fun observeViewModel() {
        viewModel.isLoading.collectWhenStarted(viewLifecycleOwner) { loading ->
            if (loading) {
                if (loadingDialog == null) {
                    // Created only when none is open, so repeated true values show a single
                    // dialog.
                    loadingDialog = DialogFactory.createLoadingDialog(requireContext())
                }
            } else {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }

        viewModel.messages.collectWhenStarted(
            viewLifecycleOwner
        ) { pair ->
            Toast.makeText(requireContext(), pair.second ?: "", Toast.LENGTH_SHORT).show()
        }
    }
}
