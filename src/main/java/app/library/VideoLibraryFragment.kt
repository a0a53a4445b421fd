/*
 * Shows video buckets in listBottom and the media of the selected bucket in listTop, reading both
 * from a LibraryViewModel that belongs to the parent fragment when one exists, otherwise to this
 * fragment. onViewReady builds and attaches the two adapters, and onSetup pushes each videoBuckets
 * and videoMedia emission into them. Item callbacks go back to the view model: select records the
 * bucket and closes the bucket list, onSelected toggles selection, and onItemSelected opens the
 * item.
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
import app.databinding.FragmentLibraryVideoBinding
import app.model.LibraryBucket
import app.model.LibraryMedia
import app.selection.LibrarySelectionHandler
import binding.BindingFragment
import com.evnerio.timestamp.R
import app.utils.collectWhenViewLifecycleStarted
import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VideoLibraryFragment : BindingFragment<FragmentLibraryVideoBinding>(), DataBindingAdapter.BindingListener,
    LibrarySelectionHandler {
    // The view model is shared with the parent fragment when there is one
    private val owner by lazy { parentFragment ?: this }
    /**
     * Store, creation extras and factory are all taken from owner; when owner lacks a default
     * factory the extras become empty and this fragment's factory is used. Owner is cached on
     * first use, so touching the view model before attachment would bind it to this fragment.
     */
    private val viewModelDelegate: Lazy<LibraryViewModel> = createViewModelLazy(LibraryViewModel::class, { owner.viewModelStore }, { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }, {
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory
    })
    private val viewModel: LibraryViewModel get() = viewModelDelegate.value

    /**
     * Lazily built and kept for the fragment's lifetime, surviving view recreation; clicks are
     * reported to this fragment through listener.
     */
    private val bucketAdapter by lazy {
        SingleTypeBindingAdapter(LibraryBucket.diffCallback, layoutInflater, R.layout.photo_list_item).apply {
            listener = this@VideoLibraryFragment
        }
    }

    private val mediaAdapter by lazy {
        SingleTypeBindingAdapter(LibraryMedia.diffCallback, layoutInflater, R.layout.video_list_item).apply {
            listener = this@VideoLibraryFragment
        }
    }

    override val layoutId: Int = R.layout.library_binding_base
    override val destinationId: Int = R.id.libraryFragment
    fun getMaxSpanCount(): Int = -1
    fun refresh() {
        viewModel.reload()
    }

    override fun onViewReady() {
        binding.setViewModel(viewModel)

        bucketAdapter.apply {
            // Saved scroll state is restored only once the adapter has items, so an initially
            // empty list does not discard it.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        mediaAdapter.apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        binding.listBottom.apply {
            adapter = bucketAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }

        binding.listTop.apply {
            adapter = mediaAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun onSetup() {
        collectWhenViewLifecycleStarted {
            launch {
                viewModel.videoBuckets.collect { dataResult ->
                    if (dataResult is DataResult.Success && dataResult.data != null) {
                        // Loading or failed results leave the shown buckets untouched; successful
                        // data is copied with toList, and after the diff is applied item 0 is
                        // redrawn.
                        bucketAdapter.submitList(
                            dataResult.data.toList()
                        ) { bucketAdapter.notifyItemChanged(0) }
                    }
                }
            }
            // This collection handles updates to the albums list
            launch {
                viewModel.videoMedia.collect { list ->
                    if (list != null) {
                        // A null list is ignored; no callback runs after commit.
                        mediaAdapter.submitList(
                            list.toList(),
                            null
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing both adapters before super lets the old RecyclerViews be collected while the
        // adapters remain held by the fragment.
        binding.listTop.adapter = null
        binding.listBottom.adapter = null
        super.onDestroyView()
    }

    override fun onItemSelected(view: View, media: LibraryMedia?) {
        if (media != null) {
            // Launched in the view model's scope, so the open continues even if this view is
            // destroyed; null items are ignored.
            viewModel.viewModelScope.launch { viewModel.openMedia(media) }
        }
    }

    override fun select(bucket: LibraryBucket) {
        // The flag is raised before selectedVideoBucket changes, so observers of that flow already
        // see it set.
        viewModel.bucketChanged = true
        viewModel.selectedVideoBucket.update { bucket }
        viewModel.isBucketListVisible.update { false }
    }

    override fun onSelected(media: LibraryMedia) {
        viewModel.toggleSelection(media)
    }

    /** A page's own back callback is added after the library's, so it hands back to the library. */
    override fun onBackPressed() = (parentFragment as com.evnerio.timestamp.ui.library.LibraryFragment).onBackPressed()
}
