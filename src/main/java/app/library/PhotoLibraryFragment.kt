/*
 * Shows photo buckets in contentList and the chosen bucket's media in leftList, both fed from a
 * LibraryViewModel shared with the parent fragment when there is one. onViewReady attaches two
 * lazily built adapters, and onSetup collects photoBuckets and photoMedia into them. Taps flow
 * back to the view model: select stores a bucket and hides the bucket list, onSelected toggles
 * selection, and onItemSelected opens media.
 */
package app.library

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.DataBindingAdapter
import app.binding.util.SingleTypeBindingAdapter
import app.data.DataResult
import app.databinding.FragmentLibraryPhotoBinding
import app.model.LibraryBucket
import app.model.LibraryMedia
import app.selection.LibrarySelectionHandler
import binding.BindingFragment
import com.evnerio.timestamp.R
import app.utils.collectWhenViewLifecycleStarted
import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhotoLibraryFragment : BindingFragment<FragmentLibraryPhotoBinding>(), DataBindingAdapter.BindingListener,
    LibrarySelectionHandler {

    // The view model is shared with the parent fragment when there is one
    private val owner by lazy { parentFragment ?: this }
    /**
     * Store, extras and factory all come from owner; if owner has no default factory, the extras
     * fall back to empty and the factory to this fragment's own. Owner is fixed on first access,
     * so reading the view model before the fragment has a parent would tie it to this fragment.
     */
    private val viewModelDelegate: Lazy<LibraryViewModel> = createViewModelLazy(LibraryViewModel::class, { owner.viewModelStore }, { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }, {
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory
    })
    private val viewModel: LibraryViewModel get() = viewModelDelegate.value

    /**
     * Created once per fragment instance and reused when the view is recreated; the listener
     * routes item callbacks back to this fragment.
     */
    private val bucketAdapter by lazy {
        SingleTypeBindingAdapter(LibraryBucket.diffCallback, layoutInflater, R.layout.photo_list_item).apply {
            listener = this@PhotoLibraryFragment
        }
    }

    private val mediaAdapter by lazy {
        SingleTypeBindingAdapter(LibraryMedia.diffCallback, layoutInflater, R.layout.video_list_item).apply {
            listener = this@PhotoLibraryFragment
        }
    }

    override val layoutId: Int = R.layout.library_fragment
    override val destinationId: Int = R.id.libraryFragment
    fun getMaxSpanCount(): Int = -1
    fun refresh() {
        viewModel.reload()
    }

    override fun onViewReady() {
        binding.setViewModel(viewModel)

        bucketAdapter.apply {
            // Scroll restoration waits until the adapter holds items, so the saved position is not
            // lost to an empty first pass.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        mediaAdapter.apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        binding.contentList.apply {
            adapter = bucketAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }

        binding.leftList.apply {
            adapter = mediaAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun onSetup() {
        collectWhenViewLifecycleStarted {
            launch {
                viewModel.photoBuckets.collect { dataResult ->
                    if (dataResult is DataResult.Success && dataResult.data != null) {
                        // Only successful results with data reach the adapter; loading or failed
                        // results keep the current list. Once the copied list is committed, item 0
                        // is rebound.
                        bucketAdapter.submitList(
                            dataResult.data.toList()
                        ) { bucketAdapter.notifyItemChanged(0) }
                    }
                }
            }

            launch {
                viewModel.photoMedia.collect {
                    if (it != null) {
                        // Null emissions are skipped; this list needs no commit callback.
                        mediaAdapter.submitList(
                            it.toList(),
                            null
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so unhooking them here lets the destroyed RecyclerViews
        // be released.
        binding.leftList.adapter = null
        binding.contentList.adapter = null
        super.onDestroyView()
    }

    override fun onItemSelected(view: View, media: LibraryMedia?) {
        if (media != null) {
            // Runs in the view model's scope, so opening is not cancelled with this view; a null
            // item does nothing.
            viewModel.viewModelScope.launch { viewModel.openMedia(media) }
        }
    }

    override fun select(bucket: LibraryBucket) {
        // Set before the new bucket is emitted, so the flag is already true by the time the value
        // reaches anything watching selectedPhotoBucket.
        viewModel.bucketChanged = true
        viewModel.selectedPhotoBucket.update { bucket }
        viewModel.isBucketListVisible.update { false }
    }

    override fun onSelected(media: LibraryMedia) {
        viewModel.toggleSelection(media)
    }

    /** A page's own back callback is added after the library's, so it hands back to the library. */
    override fun onBackPressed() = (parentFragment as com.evnerio.timestamp.ui.library.LibraryFragment).onBackPressed()
}
