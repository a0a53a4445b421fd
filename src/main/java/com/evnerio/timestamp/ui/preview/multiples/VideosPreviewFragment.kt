/*
 * Shows a preview of several videos, with a grid of stamp styles, a video player, a seek bar and a
 * movable stamp overlay. onViewReady wires the list, the player and the touch, seek and
 * stamp-gesture listeners to this fragment, and onSetup subscribes to dialog results and to the
 * view model's flows. Playback state lives in exoPlayerUtility, which is only assigned in
 * onViewReady, so onNextClicked and the listeners must not touch it before then.
 */
package com.evnerio.timestamp.ui.preview.multiples

import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.evnerio.timestamp.R
import app.binding.util.DataBindingAdapter.BindingListener
import app.ui.adapters.StyleStampAdapter
import items.ItemActions
import app.model.StyleStamp
import app.databinding.FragmentPreviewVideosBinding
import app.ads.InterstitialAdManager
import app.utils.collectWhenViewLifecycleStarted
import com.evnerio.timestamp.library.android.utils.media.ExoPlayerUtility
import binding.BindingFragment
import preview2.VideosPreviewEditStampListener
import preview2.VideosPreviewSwipeListener
import preview2.PreviewSeekListener
import preview2.VideosPreviewStampListener
import preview2.VideoPlayerListener
import kotlinx.coroutines.launch

class VideosPreviewFragment : BindingFragment<FragmentPreviewVideosBinding>(), BindingListener,
    ItemActions {

    override val layoutId: Int = R.layout.preview_multiples
    fun getMenuId(): Int = -1
    override val destinationId: Int = R.id.container_add
    fun getSpanCount(): Int = 2

    val viewModel by viewModels<PreviewMultipleViewModel>()

    lateinit var exoPlayerUtility: ExoPlayerUtility

    /**
     * Built at construction with a reference to this fragment, then attached to the player in
     * onViewReady.
     */
    private val videoPlayerListener = VideoPlayerListener(this)

    /**
     * Created on first access; setting selection to this fragment routes item clicks to
     * onItemClick.
     */
    val adapter by lazy {
        StyleStampAdapter(layoutInflater, R.layout.style_multiples).apply {
            selection = this@VideosPreviewFragment
        }
    }

    fun onNextClicked() {
        // Pauses playback before the capped interstitial ad is requested.
        exoPlayerUtility.setPlaying(false)
        InterstitialAdManager.showAdWithCapping(requireActivity(), VideosPreviewEditStampListener(this))
    }

    override fun onItemClick(selectedStyle: StyleStamp) {
        // Clears the stamp view's location before the view model receives the newly selected
        // style.
        binding.contentStamp.stampView.setViewLocation(null)
        viewModel.onStampSelected(selectedStyle)
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onViewReady() {
        binding.setViewModel(viewModel)
        // RecyclerView holds back the restored scroll state until the adapter has items.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        binding.list.apply {
            adapter = this@VideosPreviewFragment.adapter
            setHasFixedSize(true)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            // Removing the animator disables all item animations, so the change-animation flag
            // above has no lasting effect.
            itemAnimator = null
        }

        // Observing the view lifecycle lets the player follow the view's lifecycle events, and
        // autoPlay false keeps it paused until started.
        exoPlayerUtility = ExoPlayerUtility(binding.playerView, requireContext()).apply {
            autoPlay = false
            listener = videoPlayerListener
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        binding.playerView.setOnTouchListener(VideosPreviewSwipeListener(this, requireContext()))

        binding.seekBar.setOnSeekBarChangeListener(PreviewSeekListener(this))
        binding.contentStamp.stampView.apply {
            boundsView = binding.contentStamp.flCamera
            gestureListener = VideosPreviewStampListener(this@VideosPreviewFragment)
        }

        viewModel.onCreateView()
    }

    override fun onSetup() {
        // A missing flag reads as false, so only an explicit true result navigates up.
        setFragmentResultListener("discard_request") { _, bundle ->
            if (bundle.getBoolean("discard_result", false)) {
                viewModel.navigateUp()
            }
        }

        setFragmentResultListener("stamp_request") { _, bundle ->
            val key = bundle.getString("stamp_result")
            // A null or empty key is ignored and leaves the stamp detail unchanged.
            if (!key.isNullOrEmpty()) {
                viewModel.updateDetailStamp(key)
            }
        }

        // The three collectors run in separate coroutines, each active only while the view
        // lifecycle is started.
        collectWhenViewLifecycleStarted {
            launch { VideosItemCollector(this@VideosPreviewFragment).collect() }
            launch { VideosListCollector(this@VideosPreviewFragment).collect() }
            launch { VideosStateCollector(this@VideosPreviewFragment).collect() }
        }

    }

    /**
     * Always false for this screen.
     */
    val isToolbarVisible: Boolean
        get() = false

}
