package com.evnerio.timestamp.ui.my_album

import app.ads.InterstitialAdManager
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel.UiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ui.myalbum.ActionMyAlbumFragmentToDeleteDialog
import ui.myalbum.ActionMyAlbumFragmentToPreviewPhotoFragment
import ui.myalbum.ActionMyAlbumFragmentToPreviewVideoFragment

class UiStateObserver(private val fragment: MyAlbumFragment) {

    suspend fun observe(viewModel: MyAlbumViewModel) {
        // Events received from a channel are delivered to only one collector, and each is handled
        // once.
        viewModel.eventChannel.receiveAsFlow().collect {
            UiStateCollector(fragment, it)
        }
    }

    private fun UiStateCollector(fragment: MyAlbumFragment, uiState: UiState?) {
        when (uiState) {
            null -> {}
            is UiState.PreviewMyAlbum -> {
                // The same path goes to the photo or the video preview, depending on the tab the
                // item came from.
                if (uiState.typePhoto)
                    fragment.navigateByAction(
                        ActionMyAlbumFragmentToPreviewPhotoFragment(uiState.myAlbum.path)
                    )
                else
                    fragment.navigateByAction(
                        ActionMyAlbumFragmentToPreviewVideoFragment(uiState.myAlbum.path)
                    )
            }
            is UiState.ShowDialogDelete -> {
                fragment.navigateByAction(
                    ActionMyAlbumFragmentToDeleteDialog(uiState.totalItem, uiState.typePhoto)
                )
            }
            is UiState.ChangeTab -> {
                fragment.apply {
                    // Read before typePhotoState changes, and kept for the tab being left. That change
                    // makes a new fetch and list submission replace the current layout.
                    val layoutState =
                        binding.photoList.layoutManager?.onSaveInstanceState()
                    if (viewModel.typePhotoState.value)
                        viewModel.photoLayoutState = layoutState
                    else
                        viewModel.videoLayoutState = layoutState
                    // This re-fetches only if refreshEvent has already emitted at least once.
                    viewModel.typePhotoState.update { uiState.typePhoto }
                }

            }
            // The permission dialog is opened from PermissionCallback once the ad manager
            // finishes.
            UiState.PermissionRequest -> InterstitialAdManager.showAdWithCapping(
                fragment.requireActivity(),
                PermissionCallback(fragment)
            )
        }
    }
}
