/*
 * Shows one video with a stamp over it and a list of stamp styles to pick from. onSetup registers
 * the discard and stamp result listeners and starts four collectors, while onViewReady wires the
 * list, creates the player on the view lifecycle, prepares the video and hooks up seek bar and
 * stamp gestures. Stamp picks and retries go to the view model.
 */
package com.evnerio.timestamp.ui.preview.single

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.InterstitialAdManager
import app.databinding.FragmentPreviewSingleVideoBinding
import app.model.StyleStamp
import binding.BindingFragment
import app.preview.waitBeforeNavigateUp
import app.preview.VideoPreviewCallback
import app.preview.saveStampDetail
import app.preview.SeekBarListener
import app.preview.VideoPlayerListener
import app.preview.VideoStampListener
import app.ui.adapters.StyleStampAdapter
import items.ItemActions
import app.utils.collectWhenViewLifecycleStarted
import app.binding.util.DataBindingAdapter
import com.google.android.exoplayer2.MediaItem
import com.evnerio.timestamp.R
import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoPreviewFragment : BindingFragment<FragmentPreviewSingleVideoBinding>(), DataBindingAdapter.BindingListener, ItemActions {

    val menuResId: Int = -1

    override val layoutId: Int = R.layout.fragment_preview_single_video

    override val destinationId: Int = R.id.preview_layout

    val bindingVariableId: Int = 2

    val showsToolbar: Boolean = false

    val viewModel: PreviewSingleViewModel by viewModels()

    private val playerListener = VideoPlayerListener(this)

    /**
     * Created on first use, so layoutInflater is read only once the fragment is attached; the
     * fragment is the adapter's selection target, and onItemClick passes a picked stamp on.
     */
    val adapter: StyleStampAdapter by lazy {
        StyleStampAdapter(layoutInflater, R.layout.style_multiples).apply {
            this.selection = this@VideoPreviewFragment
        }
    }

    /**
     * Set in onViewReady; onBackPressed reads it, so calling that before the view is ready throws.
     */
    lateinit var exoPlayerUtility: ExoPlayerUtility

    override fun onBackPressed(): Unit {
        exoPlayerUtility.setPlaying(false)
        InterstitialAdManager.showAdWithCapping(requireActivity(), VideoPreviewCallback(this))
    }

    fun onRetry(): Unit {
        viewModel.redrawStamp()
    }

    override fun onItemClick(style: StyleStamp) {
        viewModel.selectStamp(style)
    }

    override fun onViewReady() {
        binding.setViewModel(viewModel)

        // RecyclerView holds back restoring scroll state until the adapter has items, so a saved
        // position survives an empty first load.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        with(binding.thumbnailList) {
            adapter = this@VideoPreviewFragment.adapter
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // With no animator, full refreshes swap rows at once.
            itemAnimator = null
        }

        requireContext().let { mainContext ->
            exoPlayerUtility = ExoPlayerUtility(binding.playerView, mainContext)
            exoPlayerUtility.apply {
                autoPlay = false
                listener = playerListener
            }
            // Follows the view lifecycle, not the fragment's, which can outlive its view.
            viewLifecycleOwner.lifecycle.addObserver(exoPlayerUtility)
        }
        exoPlayerUtility.prepare(MediaItem.Builder().setUri(Uri.parse(viewModel.videoPath)).build())
        // autoPlay is off, so prepare alone does not start playback; the Play event goes to the
        // view model afterwards.
        viewModel.sendEvent(PreviewSingleViewModel.PreviewState.Play)

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))

        binding.contentStamp.stampView.let { pad ->
            pad.boundsView = binding.contentStamp.flCamera
            pad.gestureListener = VideoStampListener(this)
        }

        viewModel.applyAnotherLocation()
    }

    override fun onSetup(): Unit {
        // A missing flag reads as false, so only an explicit discard sends Dismiss, which then
        // waits before navigating up.
        setFragmentResultListener("discard_request") { _, result: Bundle ->
            if (result.getBoolean("discard_result", false)) {
                viewModel.sendEvent(PreviewSingleViewModel.PreviewState.Dismiss) { waitBeforeNavigateUp() }
            }
        }
        // Null or empty JSON is ignored; the save runs in viewModelScope, so it is not cancelled
        // when the view goes away.
        setFragmentResultListener("stamp_request") { _, result: Bundle ->
            result.getString("stamp_result")?.let { json: String ->
                if (json.isNotEmpty()) {
                    viewModel.viewModelScope.launch { saveStampDetail(json, viewModel) }
                }
            }
        }
        // Each collector gets its own coroutine because collect suspends, so one collect would
        // otherwise block the ones after it.
        collectWhenViewLifecycleStarted {
            launch { observeVideoList() }
            launch { observeVideoItem() }
            launch { observeStampRedraw() }
            launch { observeVideoState() }
        }
    }

    /** The stamp changed: show it again from its new look. */
    fun redrawStamp() = viewModel.redrawStamp()
}
