package com.evnerio.timestamp.ui.library.preview

import android.annotation.SuppressLint
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import app.databinding.PreviewLibraryBinding
import preview.PhotoPreviewBackCallback
import preview.PreviewPhotoBaseFragment
import util.collectFlowWhenStarted

class PreviewPhotoLibraryFragment : PreviewPhotoBaseFragment<PreviewLibraryBinding>() {

    private val viewModel by viewModels<PreviewLibraryViewModel>()

    override fun getLayoutResId(): Int = R.layout.preview_library

    override fun getMenuResId(): Int {
        return 0
    }

    override fun getContainerId(): Int {
        return R.id.photoPreviewContainer
    }

    override fun getSpanCount(): Int = 3

    override fun onDoneClicked() {
        viewModel.confirmSelection()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        binding.viewModel = viewModel

        binding.thumbnail.setOnTouchListener(
            PhotoPreviewBackCallback(this, requireContext())
        )
    }

    override fun observeData() {
        collectFlowWhenStarted(viewModel.eventFlow) { event ->
            if (event is PreviewLibraryViewModel.UiEvent.NavigateUp) {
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
