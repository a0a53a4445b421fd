/*
 * Shows the More screen and binds its view model to the layout. It reacts to the view model's
 * events through collectFlowWhenStarted, registered in onSetup. Close may show a capped
 * interstitial ad and leaves the screen only when the ad manager reports done. Docs, rate and
 * share each launch an outside activity. The fragment holds no state of its own beyond the view
 * model.
 */
package com.evnerio.timestamp.ui.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import app.ads.InterstitialAdManager
import app.databinding.FragmentMoreBinding
import app.utils.collectFlowWhenStarted
import binding.BindingFragment
import binding.StatusBarMode
import com.evnerio.timestamp.R

class MoreFragment : BindingFragment<FragmentMoreBinding>() {

    private val viewModel: MoreViewModel by viewModels()

    override val layoutId get() = R.layout.more_fragment

    fun isFullscreen() = false

    fun getMenuResId() = -1

    override val destinationId get() = R.id.bottomNavigationMoreId

    override fun onViewReady() {
        this.binding.setViewModel(viewModel)
    }

    override fun onSetup() {
        collectFlowWhenStarted(viewModel.eventFlow) { uiEvent ->
            when (uiEvent) {
                MoreViewModel.UiEvent.Close -> {
                    // popBackStack runs only inside onDone, so the screen stays open until the ad
                    // manager calls back, whether or not capping let an ad show.
                    InterstitialAdManager.showAdWithCapping(
                        requireActivity(),
                        object : InterstitialAdManager.AdCompletionListener {
                            override fun onDone() {
                                popBackStack()
                            }
                        })
                }

                MoreViewModel.UiEvent.OpenDocs -> {
                    val openURL = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://docs.google.com/document/d/example-document-id/edit")
                    )
                    startActivity(openURL)
                }
                MoreViewModel.UiEvent.Rate -> {
                    // The market scheme targets an installed store app, and the running app's
                    // package name selects the listing.
                    val storeIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireActivity().packageName)
                    )
                    // NO_HISTORY drops the store screen once the user leaves it, and NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it as a separate task instead of on top of this
                    // one.
                    storeIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        startActivity(storeIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No store app installed: open the store page in a browser
                        val viewIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + requireActivity().packageName
                            )
                        )
                        startActivity(viewIntent)
                    }
                }
                MoreViewModel.UiEvent.Share -> {
                    // Any exception while building or launching the share is swallowed, so a
                    // failed share shows the user nothing.
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Timestamp Camera")
                        val shareMessage =
                            "\n                            \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.example.timestamp ".trimIndent()
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                        // The chooser appears even when only one app handles text/plain, and its
                        // title is the given string.
                        startActivity(Intent.createChooser(shareIntent, "Choose one"))
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    // System Back leaves More, as close does (BindingFragment's own onBackPressed does nothing).
    override fun onBackPressed() = popBackStack()

    override val statusBarMode: StatusBarMode get() {
        return StatusBarMode.EDGE_TO_EDGE
    }
}
