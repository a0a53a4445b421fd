/*
 * Acts as an interstitial ad's completion listener: when onDone runs, the videos preview navigates
 * to the picker through a fixed action id that carries no arguments.
 */
package com.evnerio.timestamp.ui.preview.multiples

import androidx.navigation.ActionOnlyNavDirections
import app.ads.InterstitialAdManager
import com.evnerio.timestamp.R

class VideosPickerCallback(private val fragment: VideosPreviewFragment) : InterstitialAdManager.AdCompletionListener {

    override fun onDone() {
        val action = ActionOnlyNavDirections(R.id.action_previewVideos_to_picker)
        fragment.navigateByAction(action)
    }
}
