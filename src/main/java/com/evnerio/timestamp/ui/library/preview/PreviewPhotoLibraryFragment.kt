/*
 * Shows the photo preview. It binds the preview view model to the layout and turns swipes on the
 * thumbnail into moves through the list. When the view model emits NavigateUp, it hands the JSON
 * selection back to the caller as a fragment result and then leaves.
 */
package com.evnerio.timestamp.ui.library.preview

import android.annotation.SuppressLint
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import app.databinding.FragmentPreviewPhotoLibraryBinding
import preview.PreviewPhotoLibrarySwipeListener
import binding.BindingFragment
import app.utils.collectFlowWhenStarted

class PreviewPhotoLibraryFragment : BindingFragment<FragmentPreviewPhotoLibraryBinding>() {

    val viewModel by viewModels<PreviewLibraryViewModel>()

    override val layoutId: Int = R.layout.preview_library

    fun getMenuResId(): Int {
        return 0
    }

    override val destinationId: Int
        get() = R.id.photoPreviewContainer

    fun getSpanCount(): Int = 3

    fun onDoneClicked() {
        viewModel.confirmSelection()
    }

    /**
     * The touch listener is set without a click handler, so the accessibility lint for it is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewReady() {
        binding.setViewModel(viewModel)

        binding.thumbnail.setOnTouchListener(
            PreviewPhotoLibrarySwipeListener(this, requireContext())
        )
    }

    override fun onSetup() {
        // Only NavigateUp is handled here; every other event from the flow is ignored by this
        // screen.
        collectFlowWhenStarted(viewModel.eventFlow) { event ->
            if (event is PreviewLibraryViewModel.UiEvent.NavigateUp) {
                // The result goes under the request key preview_library_request and is set before
                // popBackStack, so it is in place when the previous screen shows again.
                setFragmentResult(
                    requestKey = "preview_library_request",
                    result = bundleOf(
                        "preview_lib_photo_result" to event.jsonData
                    )
                )
                popBackStack()
            }
        }
    }

    companion object {
        const val NONE: Int = 0
    }
}
