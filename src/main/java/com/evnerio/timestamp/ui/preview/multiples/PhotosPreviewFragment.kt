package com.evnerio.timestamp.ui.preview.multiples

import actions.ItemActions
import app.ui.adapters.SubjectAdapter
import app.ads.InterstitialAdManager
import android.annotation.SuppressLint
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.util.DataBindingAdapter
import com.evnerio.timestamp.R
import app.databinding.PreviewMultipleBinding
import kotlinx.coroutines.launch
import app.model.StyleStamp
import preview2.BaseBindingFragment
import preview2.PreviewDialogListener
import preview2.PreviewNavigationCallback
import preview2.StampPreviewListener
import utils.collectWhenViewLifecycleStarted

class PhotosPreviewFragment :
    BaseBindingFragment<PreviewMultipleBinding>(),
    DataBindingAdapter.BindingListener,
    ItemActions {
    private val viewModel: PreviewMultipleViewModel by viewModels()

    private val adapter: SubjectAdapter by lazy {
        SubjectAdapter(
            layoutInflater = layoutInflater,
            layoutId = R.layout.layout_stamp,
        ).also { it.selection = this }
    }

    override val menuResId: Int
        get() = -1

    override val isFullScreen: Boolean
        get() = false

    override fun registerResultListeners() = resultListenersDispatcher()

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        // Binds the view model and attaches the adapter before loading, so loaded photos have a
        // list to land in.
        initUI()
        initDynamicView()
        viewModel.loadPhotos()
    }

    private fun initUI() {
        with(binding) {
            viewModel = this@PhotosPreviewFragment.viewModel
        }
        // The saved scroll position is restored only after the adapter holds items, that is, once
        // the first non-empty photo list is submitted.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.apply {
            with(recyclerView) {
                adapter = this@PhotosPreviewFragment.adapter
                setHasFixedSize(true)
                val itemAnimator = itemAnimator
                (itemAnimator as? SimpleItemAnimator)?.apply {
                    supportsChangeAnimations = false // Disable change animations
                }
                // Setting the animator to null removes every item animation, so list updates and
                // scroll jumps redraw in place.
                this.itemAnimator = null
            }
        }
        binding.icon.setOnTouchListener(PreviewNavigationCallback(this, requireContext()))
    }

    private fun initDynamicView() {
        with(binding.contentStamp.image) {
            boundsView = binding.contentStamp.flCamera
            gestureListener = StampPreviewListener(this@PhotosPreviewFragment)
        }
    }

    private fun resultListenersDispatcher() {
        registerDiscardRequestListener()
        registerStampRequestListener()
        // Each flow gets its own coroutine because collect suspends for as long as the flow runs,
        // so one collector would block the others.
        collectWhenViewLifecycleStarted { scope ->
            scope.launch {
                viewModel.photos.collect { adapter.submitList(it) }
            }
            scope.launch {
                viewModel.selectedStamp.collect { binding.contentStamp.image.setViewLocation(it) }
            }
            scope.launch {
                viewModel.currentPosition.collect { binding.recyclerView.scrollToPosition(it) }
            }
        }
    }

    private fun registerDiscardRequestListener() =
        setFragmentResultListener("discard_request") { _, bundle ->
            if (bundle.getBoolean("discard_result", false)) {
                viewModel.sendEvent(PreviewMultipleViewModel.Event.Discard) {}
            }
        }

    private fun registerStampRequestListener() =
        setFragmentResultListener("stamp_request") { _, bundle ->
            val result = bundle.getString("stamp_result")
            // A null or empty stamp id is ignored and leaves the current stamp unchanged.
            if (!result.isNullOrEmpty()) {
                viewModel.updateStampDetailById(result)
            }
        }

    override fun observeState() {
        InterstitialAdManager.showAdWithCapping(requireActivity(), PreviewDialogListener(this))
    }

    override fun onPhotoChanged(item: StyleStamp) {
        // Clears the current stamp placement before the new selection, so the old position is not
        // shown while selectedStamp emits the new one.
        binding.contentStamp.image.setViewLocation(null)
        viewModel.onStampSelected(item)
    }

    override fun reloadPhotos() {
        viewModel.onBackPressed()
    }

    override fun getLayoutId() = R.layout.preview_multiple
    override fun getContainerId(): Int = R.id.picker
    override fun getSpanCount() = 2
}
