/*
 * Shows the user's album as a two-column grid bound to MyAlbumViewModel and turns back presses,
 * item checks, album clicks and a delete confirmation into view-model calls. onViewReady wires the
 * lazily built adapter and calls the view model's onStart unless privateListData is already
 * Loading. onSetup registers the "delete_request" result listener and launches ListDataObserver
 * and UiStateObserver. Before a preview opens, the scroll state of the open tab is saved in the
 * view model, and restoreLayoutState applies it once and then clears it.
 */
package com.evnerio.timestamp.ui.my_album

import app.binding.util.DataBindingAdapter
import app.binding.util.SingleTypeBindingAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.BindingFragment
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel.UiState
import app.databinding.FragmentMyAlbumBinding
import kotlinx.coroutines.launch
import listener.AlbumItemListener
import app.model.MyAlbum
import app.data.DataResult
import app.utils.collectWhenViewLifecycleStarted

class MyAlbumFragment :
        BindingFragment<FragmentMyAlbumBinding>(),
        DataBindingAdapter.BindingListener, AlbumItemListener {

    override val layoutId: Int = R.layout.fragment_my_album
    val columnCount = 2
    val defaultVariableId = -1
    override val destinationId: Int = R.id.my_album_container

    val viewModel by viewModels<MyAlbumViewModel>()

    fun shouldShowActionBar() = false


    override fun onBackPressed() {
        // Back first closes the visible album image; only when the image is hidden does it reset
        // the view model's UI state.
        if (binding.albumImage.isVisible) {
            viewModel.sendEvent(MyAlbumViewModel.UiState.Close)
        } else {
            viewModel.resetUiState()
        }
    }

    override fun onViewReady() {
        binding.setViewModel(viewModel)
        val adapter = adapterLazy.value
        // The RecyclerView applies its saved scroll position only once the adapter has items, so
        // an empty first bind does not use it up.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        with(binding.photoList) {
            // A grid of columnCount columns.
            this.layoutManager = GridLayoutManager(requireContext(), columnCount)
            this.adapter = adapter
            this.setHasFixedSize(true)
            (this.itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
            }
            // Setting the animator to null removes all item animations, so list updates appear
            // without animation.
            this.itemAnimator = null
        }
        with(viewModel) {
            // Skips onStart while privateListData is still Loading, for example when the view is
            // recreated mid-load, so it is not launched a second time.
            if (privateListData.value !is DataResult.Loading) {
                viewModelScope.launch {
                    onStart()
                }
            }
        }
    }

    override fun onSetup() {
        setFragmentResultListener("delete_request") { _, params ->
            val isDelete = params.getBoolean("delete_result", false)
            if (isDelete) {
                with(viewModel) {
                    viewModelScope.launch {
                        deleteSelectedData()
                    }
                }
            }
        }
        collectWhenViewLifecycleStarted {
            // Each observer runs in its own coroutine, so one collecting does not block the other.
            launch { ListDataObserver(this@MyAlbumFragment).observe(viewModel) }
            launch { UiStateObserver(this@MyAlbumFragment).observe(viewModel) }
        }
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment through adapterLazy, while this view is being
        // destroyed; detaching it drops the adapter's link to the old RecyclerView.
        binding.photoList.adapter = null
        super.onDestroyView()
    }

    /**
     * Built on first use and then reused when the view is recreated.
     */
    val adapterLazy = lazy {
        SingleTypeBindingAdapter<MyAlbum>(
            MyAlbum,
            layoutInflater,
            R.layout.item_album,
        ).apply {
            listener = this@MyAlbumFragment
        }
    }

    override fun onItemChecked(model: MyAlbum?) {
        with(binding.photoList) {
            // Keep the list state of the current tab so it can be restored after the preview
            val currentPosition = this.layoutManager?.onSaveInstanceState()
            this@MyAlbumFragment.viewModel.run {
                // A null model does nothing: no state is saved and no preview is sent.
                if (model != null) {
                    // A true typePhotoState means the photo tab is open, so its position goes to
                    // photoLayoutState.
                    if (typePhotoState.value) {
                        photoLayoutState = currentPosition
                    } else {
                        videoLayoutState = currentPosition
                    }
                    sendEvent(UiState.PreviewMyAlbum(model, typePhotoState.value))
                    repository.run {
                        photos.clear()
                        videos.clear()
                    }
                }

            }
        }
    }

    /**
     * Puts back the saved list position of the open tab once its list is shown, then forgets it,
     * so later updates of the same list keep where the user scrolled.
     */
    fun restoreLayoutState() {
        val state = if (viewModel.typePhotoState.value) viewModel.photoLayoutState else viewModel.videoLayoutState
        // With no saved state, because nothing was previewed or it was already restored, the
        // current position is left alone.
        state ?: return
        // If the view is already gone, nothing is restored, but the saved state is still cleared
        // on the next line.
        bindingOrNull?.photoList?.layoutManager?.onRestoreInstanceState(state)
        if (viewModel.typePhotoState.value) viewModel.photoLayoutState = null else viewModel.videoLayoutState = null
    }

    override fun onAlbumClick(model: MyAlbum?) {
        with(viewModel) {
            // A null model is ignored.
            if (model != null) {
                viewModelScope.launch {
                    selectMyAlbum(model)
                }
            }
        }
    }
}
