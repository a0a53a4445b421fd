package com.evnerio.timestamp.ui.preview.single

import app.ads.InterstitialAdManager
import binding.BindingFragment
import app.preview.ActionPhotoPreviewFragmentToStampFragment
import app.utils.whenLaidOut
import com.google.gson.Gson
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel.PreviewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each PreviewState to one UI step for the photo preview. Replay and Play do nothing
 * here.
 */
internal class PhotoStateCollector(
    private val fragment: PhotoPreviewFragment
) : FlowCollector<PreviewState> {
    //---------------------------------------------------------------
    // FlowCollector
    //---------------------------------------------------------------
    override suspend fun emit(value: PreviewState) {
        // Object states are matched with ==; only EditStamp, which carries data, needs an is
        // check.
        when {
            value == PreviewState.ClearStamp -> fragment.binding.contentStamp.stampView
                .setImageResource(android.R.color.transparent)
            // DrawStamp and Save defer their work until the target view is laid out, passing a
            // bitmap handler and a follow-up action.
            value == PreviewState.DrawStamp -> fragment.binding.stampPreview.rootStamp
                .whenLaidOut(
                    PhotoStampBitmapHandler(fragment),
                    PhotoRedrawAction(fragment),
                )
            // The stamp detail travels as a JSON string next to styleStamp.
            value is PreviewState.EditStamp -> fragment.navigateByAction(
                ActionPhotoPreviewFragmentToStampFragment(
                    styleStamp = value.styleStamp.id,
                    detailStamp = Gson().toJson(value.detail),
                )
            )
            value == PreviewState.Replay -> Unit
            value == PreviewState.Dismiss -> fragment.popBackStack()
            value == PreviewState.Save -> fragment.binding.contentStamp.flCamera
                .whenLaidOut(
                    PhotoSaveBitmapHandler(fragment),
                    PhotoSaveRetryAction(fragment),
                )
            // ShowAlbum shows a capped interstitial. Navigation to the album happens
            // only from its completion listener.
            value == PreviewState.ShowAlbum -> InterstitialAdManager.showAdWithCapping(
                fragment.requireActivity(),
                PhotoToAlbumAction(fragment),
            )
            value == PreviewState.ConfirmDiscard -> BindingFragment.showDiscardDialogIfCurrent(fragment)
            value == PreviewState.Play -> Unit
        }
    }
}
