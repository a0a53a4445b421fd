/*
 * Shows the video preview, driven by the same view model type as the photo screen. It builds an
 * ExoPlayerUtility on the player view with its own controller hidden, and wires swipes on the
 * player and a seek bar listener. Once the view lifecycle starts, it runs a PreviewStateCollector.
 * The player, swipe and seek listeners all receive this fragment, so they reach the view model and
 * exoPlayerUtility through it.
 */
package com.evnerio.timestamp.ui.library.preview

import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import app.databinding.FragmentPreviewVideoLibraryBinding
import kotlinx.coroutines.launch
import preview.PreviewVideoLibrarySwipeListener
import binding.BindingFragment
import preview.SeekBarListener
import preview.VideoPlayerListener
import app.utils.collectWhenViewLifecycleStarted

class PreviewVideoLibraryFragment : BindingFragment<FragmentPreviewVideoLibraryBinding>() {

    val viewModel by viewModels<PreviewLibraryViewModel>()

    private val playerListener = VideoPlayerListener(this)
    lateinit var exoPlayerUtility: ExoPlayerUtility

    override val layoutId: Int = R.layout.preview_player

    fun getMenuResId(): Int = 0

    override val destinationId: Int
        get() = R.id.videoPreviewContainer

    fun getSpanCount(): Int = 3

    fun onDoneClicked() {
        viewModel.confirmSelection()
    }

    fun isFullscreen(): Boolean = true

    override fun onViewReady() {
        binding.setViewModel(viewModel)

        val utility = ExoPlayerUtility(binding.playerView, requireContext()).apply {
            // Configure ExoPlayerUtility
            isShowController = false
            listener = playerListener
        }
        // The utility observes the view lifecycle rather than the fragment's, so it follows each
        // view creation and destruction. exoPlayerUtility is assigned only here and must not be
        // read before onViewReady.
        viewLifecycleOwner.lifecycle.addObserver(utility)
        exoPlayerUtility = utility

        binding.playerView.setOnTouchListener(
            PreviewVideoLibrarySwipeListener(this, requireContext())
        )

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    override fun onSetup() {
        // The collector runs only while the view lifecycle is started.
        collectWhenViewLifecycleStarted {
            launch {
                PreviewStateCollector(this@PreviewVideoLibraryFragment).collectState()
            }
        }
    }

    companion object {
        const val NONE: Int = 0
    }
}
