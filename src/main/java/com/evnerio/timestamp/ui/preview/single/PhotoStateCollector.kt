package com.evnerio.timestamp.ui.preview.single

import app.ads.InterstitialAdManager
import binding.BindingFragment
import app.preview.ActionPhotoPreviewFragmentToStampFragment
import app.utils.whenLaidOut
import com.google.gson.Gson
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel.PreviewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each PreviewState to one UI step for the photo preview. ErrorShown and Saving do nothing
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
            value == PreviewState.Empty -> fragment.binding.contentStamp.stampView
                .setImageResource(android.R.color.transparent)
            // Ready and Loading defer their work until the target view is laid out, passing a
            // bitmap handler and a follow-up action.
            value == PreviewState.Ready -> fragment.binding.stampPreview.rootStamp
                .whenLaidOut(
                    BitmapCallback(fragment),
                    ModelRefreshAction(fragment),
                )
            // The stamp detail travels as a JSON string next to styleId.
            value is PreviewState.EditStamp -> fragment.navigateByAction(
                ActionPhotoPreviewFragmentToStampFragment(
                    styleStamp = value.styleStamp.id,
                    detailStamp = Gson().toJson(value.detail),
                )
            )
            value == PreviewState.ErrorShown -> Unit
            value == PreviewState.Clean -> fragment.popBackStack()
            value == PreviewState.Loading -> fragment.binding.contentStamp.flCamera
                .whenLaidOut(
                    BitmapSaveAction(fragment),
                    ModelEventAction(fragment),
                )
            // Dismissed shows a capped interstitial. Navigation to the permission screen happens
            // only from its completion listener.
            value == PreviewState.Dismissed -> InterstitialAdManager.showAdWithCapping(
                fragment.requireActivity(),
                PhotoPermissionListener(fragment),
            )
            value == PreviewState.Modified -> BindingFragment.showDiscardDialogIfCurrent(fragment)
            value == PreviewState.Saving -> Unit
        }
    }
}
