package com.evnerio.timestamp.ui.my_album.preview.photo

import android.annotation.SuppressLint
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import binding.BindingFragment
import base.DeletePhotoTask
import base.ActionPreviewPhotoFragmentToDeleteDialog
import app.databinding.FragmentPreviewPhotoBinding
import com.evnerio.timestamp.R
import app.utils.collectFlowWhenStarted
import utils.ViewUtils
import android.content.Context
import gesture.SwipeTouchListener
import java.io.File

class PreviewPhotoFragment : BindingFragment<FragmentPreviewPhotoBinding>() {

  val viewModel: PreviewPhotoViewModel by viewModels()
  fun getColumnCount(): Int = 3
  override val layoutId: Int = R.layout.preview_photo_fragment
  fun getMenuId(): Int = 0
  override val destinationId: Int = R.id.preview_photo_fragment

  override fun onBackPressed() {
    viewModel.sendEvent(PreviewPhotoViewModel.UiState.Close)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewReady() {
    binding.setViewModel(viewModel)
    binding.thumbnail.setOnTouchListener(PhotoTouchListener(this, requireContext()))
  }

  fun shouldShowToolbar(): Boolean = true

  override fun onSetup() {
    // Deletes only when the result carries "delete_result" set to true. A missing flag reads as
    // false, so nothing is deleted.
    setFragmentResultListener("delete_request") { _, result ->
      if (result.getBoolean("delete_result", false)) {
        viewModel.sendEvent(PreviewPhotoViewModel.UiState.Close, DeletePhotoTask(viewModel.previewPathFlow.value))
      }
    }

    collectFlowWhenStarted(viewModel.eventFlow) {
      when (it) {
        // Close is both the back button's event and the one sent after the delete task, so
        // either one closes the preview.
        PreviewPhotoViewModel.UiState.Close -> popBackStack()
        is PreviewPhotoViewModel.UiState.SharePhoto -> {
          // An empty path is skipped, so no share starts without a file.
          if (it.path.isNotEmpty()) ViewUtils.sharePhoto(requireContext(), File(it.path))
        }
        PreviewPhotoViewModel.UiState.AskDelete -> {
          // Opens the delete dialog for this one photo; its "delete_request" answer is handled above.
          navigateByAction(ActionPreviewPhotoFragmentToDeleteDialog(-1, true))
        }
      }
    }
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}

/** Swipes on the photo: left shows the next saved photo, right the previous one. */
class PhotoTouchListener(private val fragment: PreviewPhotoFragment, context: Context) : SwipeTouchListener(context) {

  override fun swipeLeft() = fragment.viewModel.showNext()

  override fun swipeRight() = fragment.viewModel.showPrevious()
}
