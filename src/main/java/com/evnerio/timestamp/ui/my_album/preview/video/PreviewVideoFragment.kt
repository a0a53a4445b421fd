/*
 * Plays one video from the album and turns the view model's events into player, share, delete and
 * navigation actions. The view model sends events on eventFlow, which is collected only while the
 * view lifecycle is started. A ChangeMedia event loads a new item into the player wrapper, and
 * TogglePlayback pauses or resumes it. AskDelete opens a dialog, whose answer comes back through
 * the "delete_request" fragment result. Both player branches use exoPlayerUtility, which is
 * assigned only in onViewReady, so that method must run before they do.
 */
package com.evnerio.timestamp.ui.my_album.preview.video

import android.app.Activity.RESULT_OK
import android.net.Uri
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.MediaItem
import com.evnerio.timestamp.R
import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.databinding.FragmentPreviewVideoBinding
import app.utils.collectWhenViewLifecycleStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.preview.video.ActionPreviewVideoFragmentToDeleteDialog
import app.preview.video.deleteVideoTask
import app.preview.video.PreviewPlayerListener
import app.preview.video.PreviewSeekBarListener
import app.preview.video.PreviewSwipeHandler
import binding.BindingFragment
import utils.ViewUtils
import java.io.File

@AndroidEntryPoint
class PreviewVideoFragment : BindingFragment<FragmentPreviewVideoBinding>() {
    override val layoutId = R.layout.preview_video

    fun getDefaultMenuId(): Int {
        return 0
    }

    override val destinationId: Int
        get() = R.id.nav_host_container

    val viewModel: PreviewVideoViewModel by viewModels()

    /**
     * Built once with the fragment and handed to each new player wrapper in onViewReady, so
     * playback callbacks always reach this fragment.
     */
    private val playbackListener = PreviewPlayerListener(this)

    /**
     * Reading this before onViewReady has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var exoPlayerUtility: ExoPlayerUtility

    override fun onBackPressed() {
        viewModel.sendEvent(PreviewVideoViewModel.UiEvent.Close)
    }

    override fun onViewReady() {
        binding.setViewModel(viewModel)
        // The wrapper is rebuilt for each new view and registered on the view lifecycle, not the
        // fragment's, so it follows the view being created and destroyed.
        exoPlayerUtility = ExoPlayerUtility(
            binding.playerView,
            requireContext()
        ).apply {
            returnControllerDetail = false
            playbackStateListener = this@PreviewVideoFragment.playbackListener
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        // Touches on the player go to the swipe handler, and seek bar changes go to the seek
        // listener; both hold this fragment.
        binding.playerView.setOnTouchListener(PreviewSwipeHandler(this, requireContext()))
        binding.seekBar.setOnSeekBarChangeListener(PreviewSeekBarListener(this))
    }

    fun shouldRetainState(): Boolean = true

    override fun onSetup() {
        // The delete dialog reports its outcome through the fragment result API
        setFragmentResultListener("delete_request") { _, bundle ->
            val result = bundle.getBoolean("delete_result", false)
            // A missing key reads as false, so a dialog closed without a result deletes nothing.
            if (result) {
                // The delete task from the view model is sent together with Close, so the screen
                // closes as part of the deletion.
                viewModel.sendEvent(
                    PreviewVideoViewModel.UiEvent.Close,
                    viewModel.deleteVideoTask()
                )
            }
        }
        // Collecting only while the view is started means events are not handled while the view is
        // stopped or destroyed.
        collectWhenViewLifecycleStarted {
            launch {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is PreviewVideoViewModel.UiEvent.ChangeMedia -> {
                            // The event's path string is parsed into a Uri and wrapped in a
                            // MediaItem before the player gets it.
                            val uri = Uri.parse(event.path)
                            val mediaItem = MediaItem.Builder()
                                .setUri(uri)
                                .build()

                            exoPlayerUtility.setMediaItem(mediaItem)
                        }
                        PreviewVideoViewModel.UiEvent.Close -> {
                            popBackStack()
                        }
                        is PreviewVideoViewModel.UiEvent.ShareVideo -> {
                            // An empty path is skipped, so no share is attempted for a file with
                            // an empty name.
                            if (event.path.isNotEmpty()) {
                                val file = File(event.path)
                                ViewUtils.shareFile(requireContext(), file)
                            }
                        }
                        PreviewVideoViewModel.UiEvent.AskDelete -> {
                            // The dialog's answer returns through the "delete_request" listener
                            // set up above.
                            navigateByAction(ActionPreviewVideoFragmentToDeleteDialog(RESULT_OK, false))
                        }
                        PreviewVideoViewModel.UiEvent.TogglePlayback -> {
                            exoPlayerUtility.togglePlayback()
                        }
                    }
                }
            }
        }
    }

    fun getColumnCount(): Int = 3
}
