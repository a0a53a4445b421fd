package com.evnerio.timestamp.ui.library.preview

import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import app.databinding.PreviewPlayerBinding
import kotlinx.coroutines.launch
import preview.PreviewVideoBackCallback
import preview.PreviewVideoBaseFragment
import preview.SeekBarListener
import preview.VideoPlayerListener
import util.collectWhenViewLifecycleStarted

class PreviewVideoLibraryFragment : PreviewVideoBaseFragment<PreviewPlayerBinding>() {

    private val viewModel by viewModels<PreviewLibraryViewModel>()

    private val playerListener = VideoPlayerListener(this)
    private lateinit var playerUtility: ExoPlayerUtility

    override fun getLayoutResId(): Int = R.layout.preview_player

    override fun getMenuResId(): Int = 0

    override fun getContainerId(): Int {
        return R.id.videoPreviewContainer
    }

    override fun getSpanCount(): Int = 3

    override fun onDoneClicked() {
        viewModel.confirmSelection()
    }

    override fun isFullscreen(): Boolean = true

    override fun setupViews() {
        binding.viewModel = viewModel

        val utility = ExoPlayerUtility(binding.playerView, requireContext()).apply {
            // Configure ExoPlayerUtility
            isShowController = false
            listener = playerListener
        }
        viewLifecycleOwner.lifecycle.addObserver(utility)
        playerUtility = utility

        binding.playerView.setOnTouchListener(
            PreviewVideoBackCallback(this, requireContext())
        )

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    override fun observeData() {
        collectWhenViewLifecycleStarted { scope ->
            scope.launch {
                PreviewStateCollector(this@PreviewVideoLibraryFragment)
            }
        }
    }

    companion object {
        const val NONE: Int = 0
    }
}
