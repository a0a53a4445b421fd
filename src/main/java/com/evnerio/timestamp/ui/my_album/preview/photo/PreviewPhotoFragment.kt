package com.evnerio.timestamp.ui.my_album.preview.photo

import android.annotation.SuppressLint
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import base.BaseFragment
import base.DeletePhotoTask
import base.FragmentResult
import base.PhotoTouchListener
import app.databinding.PreviewPhotoBinding
import com.evnerio.timestamp.R
import extensions.collectFlowWhenStarted
import utils.ViewUtils
import java.io.File

class PreviewPhotoFragment : BaseFragment<PreviewPhotoBinding>() {

  val viewModel: PreviewPhotoViewModel by viewModels()
  override fun getColumnCount(): Int = 3
  override fun getLayoutId(): Int = R.layout.preview_photo_fragment
  override fun getMenuId(): Int = 0
  override fun getViewId(): Int = R.id.preview_photo_fragment

  override fun dispatchInitialAction() {
    viewModel.send(PreviewPhotoViewModel.UiState.initial)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun bindViews() {
    binding.viewModel = viewModel
    binding.thumbnail.setOnTouchListener(PhotoTouchListener(this, requireContext()))
  }

  override fun shouldShowToolbar(): Boolean = true

  override fun registerResultListeners() {
    // Deletes only when the result carries "delete_result" set to true. A missing flag reads as
    // false, so nothing is deleted.
    setFragmentResultListener("delete_request") { _, result ->
      if (result.getBoolean("delete_result", false)) {
        viewModel.launchWithEvent(PreviewPhotoViewModel.UiState.initial, DeletePhotoTask(viewModel, null))
      }
    }

    collectFlowWhenStarted(viewModel.eventFlow) {
      when (it) {
        // initial is both the first state and the state sent with the delete task, so either one
        // clears the loading indicator.
        PreviewPhotoViewModel.UiState.initial -> dismissLoading()
        is PreviewPhotoViewModel.UiState.SharePhoto -> {
          // An empty path is skipped, so no share starts without a file.
          if (it.path.isNotEmpty()) ViewUtils.sharePhoto(context, File(it.path))
        }
        PreviewPhotoViewModel.UiState.Dismissed -> {
          // Returns the result to the caller, then closes this screen.
          finishWithResult(FragmentResult(-1, true))
        }
      }
    }
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}
