/*
 * Routes each UI event from the photo preview's view model to an action on the fragment's views or
 * to a navigation step. collect hands every event from eventFlow to a private FlowCollector, whose
 * emit picks one branch per event type. Drawing, saving, going back and going next all wait on a
 * view through whenLaidOut. Each of these passes a bitmap handler and a second action to
 * whenLaidOut.
 */
package com.evnerio.timestamp.ui.preview.multiples

import android.widget.Toast
import com.evnerio.timestamp.R
import app.utils.whenLaidOut
import binding.BindingFragment
import json.JsonConverter
import kotlinx.coroutines.flow.FlowCollector
import app.ads.InterstitialAdManager
import preview2.ActionPhotosPreviewFragmentToStampFragment

class PhotosStateCollector(private val fragment: PhotosPreviewFragment) {

    /**
     * Suspends the calling coroutine until the flow ends or the coroutine is cancelled, and
     * handles events one at a time in the order they arrive.
     */
    suspend fun collect() {
        fragment.viewModel.eventFlow.collect(PhotosStateConsumer(fragment))
    }

    private class PhotosStateConsumer(private val fragment: PhotosPreviewFragment) : FlowCollector<PreviewMultipleViewModel.UiEvent> {

        override suspend fun emit(value: PreviewMultipleViewModel.UiEvent) {
            when (value) {
                PreviewMultipleViewModel.UiEvent.ClearStamp ->
                    fragment.binding.contentStamp.stampView.setImageResource(android.R.color.transparent)

                // The stamp is taken from rootStamp's layout rather than from the visible
                // stampView, and the result goes to PhotosStampBitmapHandler.
                PreviewMultipleViewModel.UiEvent.DrawStamp ->
                    fragment.binding.stampPreview.rootStamp.whenLaidOut(PhotosStampBitmapHandler(fragment),
                        PhotosRedrawAction(fragment))

                // Saving captures flCamera, the same view used by NavigateBack and NavigateNext,
                // each with its own handler and retry pair.
                PreviewMultipleViewModel.UiEvent.Save ->
                    fragment.binding.contentStamp.flCamera.whenLaidOut(PhotosSaveBitmapHandler(fragment),
                        PhotosSaveRetryAction(fragment))

                is PreviewMultipleViewModel.UiEvent.ShowAlbum -> {
                    // The error toast does not stop the branch: the capped interstitial and
                    // PhotosToAlbumAction still follow.
                    if (value.error) Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_invalid_media), Toast.LENGTH_SHORT).show()
                    InterstitialAdManager.showAdWithCapping(fragment.requireActivity(),PhotosToAlbumAction(fragment))
                }

                PreviewMultipleViewModel.UiEvent.ConfirmDiscard -> BindingFragment.showDiscardDialogIfCurrent(fragment)
                is PreviewMultipleViewModel.UiEvent.InitMedia ->
                    fragment.binding.divider.post{ fragment.resolveInitialMedia(value.uri, value.location)}

                PreviewMultipleViewModel.UiEvent.Share ->
                    fragment.binding.contentStamp.stampView.setViewLocation(null)

                // Dismiss pops the back stack at once, whereas NavigateBack first goes through the
                // flCamera layout wait.
                PreviewMultipleViewModel.UiEvent.Dismiss -> fragment.popBackStack()
                PreviewMultipleViewModel.UiEvent.NavigateBack ->
                    fragment.binding.contentStamp.flCamera.whenLaidOut(PhotosBackBitmapHandler(fragment),
                        PhotosBackRetryAction(fragment))

                PreviewMultipleViewModel.UiEvent.NavigateNext ->
                    fragment.binding.contentStamp.flCamera.whenLaidOut(PhotosNextBitmapHandler(fragment), PhotosNextRetryAction(fragment))

                is PreviewMultipleViewModel.UiEvent.EditStamp -> {
                    // The stamp screen takes the detail as a JSON string alongside the stamp's id,
                    // so the detail object is serialized before building the action.
                    val json = JsonConverter()
                    val detailJson = json.toJson(value.detail)
                    val action = ActionPhotosPreviewFragmentToStampFragment(value.stamp.id, detailJson)
                    fragment.navigateByAction(action)
                }

                // ResetStamp is consumed with no effect on this screen.
                PreviewMultipleViewModel.UiEvent.ResetStamp -> { }

            }
        }
    }
}
