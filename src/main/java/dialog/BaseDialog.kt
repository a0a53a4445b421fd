/*
 * Base for data-bound dialog fragments: a binding tied to the fragment view's lifetime, Hilt's
 * view-model factory, fixed set-up hooks, and helpers to close with a fragment result or bind a
 * click to a DialogEvent.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import events.DialogEvent

/**
 * The one base of the app's dialogs. Inflates [getLayoutId] with data binding, then runs the hooks
 * a dialog overrides, in this order: [setupHeader], [setupViews], [setupListeners],
 * [observeViewModel], [bindViews].
 */
abstract class BaseDialog<B : ViewDataBinding> : DialogFragment() {

    /**
     * Nulled in onDestroyView so views aren't held after the view dies; binding throws
     * NullPointerException outside that window.
     */
    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B get() = _binding!!

    abstract fun getLayoutId(): Int

    // View models get Hilt's factory with their real dependencies, as in BindingFragment.
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

    open fun setupHeader() {}
    open fun setupViews() {}
    open fun setupListeners() {}
    open fun observeViewModel() {}
    open fun bindViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because DialogFragment adds the returned view to its dialog
        // itself.
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Lets LiveData in the layout's bindings update along the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Hooks run after super, once the view exists, so bindEvent can find its views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupViews()
        setupListeners()
        observeViewModel()
        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Closes the dialog, then returns [value] under [resultKey] to the listener of [requestKey]:
     * leaving the back stack first makes the screen below current when its listener runs, so it
     * can navigate on the result.
     */
    fun closeWithResult(requestKey: String, resultKey: String, value: Any?) {
        findNavController().popBackStack()
        // A pending result under the same request key is replaced by this one.
        setFragmentResult(requestKey, bundleOf(resultKey to value))
    }

    /** A click on the view [viewId] (when the layout has it) handles [event]. */
    fun bindEvent(viewId: Int, event: DialogEvent) {
        // Nothing happens before onCreateView or when the layout lacks viewId.
        view?.findViewById<View>(viewId)?.setOnClickListener {
            when (event) {
                DialogEvent.Dismiss -> dismiss()
            }
        }
    }
}
