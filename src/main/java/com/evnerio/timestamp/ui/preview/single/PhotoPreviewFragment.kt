/*
 * Shows one photo with a stamp overlay above a grid of stamp styles. Setup registers
 * fragment-result listeners and starts four view-lifecycle collectors. Once the view exists, the
 * view model is bound into the layout, the image is loaded with Glide and the stamp view is wired.
 * Style clicks, stamp gestures and returned results all feed the view model.
 */
package com.evnerio.timestamp.ui.preview.single

import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.InterstitialAdManager
import app.binding.util.DataBindingAdapter
import app.databinding.FragmentPreviewSinglePhotoBinding
import app.model.StyleStamp
import binding.BindingFragment
import app.preview.waitBeforeNavigateUp
import app.preview.PhotoPreviewCallback
import app.preview.PhotoStampListener
import items.ItemActions
import app.ui.adapters.StyleStampAdapter
import app.utils.collectWhenViewLifecycleStarted
import com.bumptech.glide.Glide
import com.evnerio.timestamp.R
import kotlinx.coroutines.launch

class PhotoPreviewFragment : BindingFragment<FragmentPreviewSinglePhotoBinding>(), DataBindingAdapter.BindingListener, ItemActions {
    /**
     * The adapter's selection is this fragment, so tapping a style reaches onItemClick and then
     * selectStamp.
     */
    val adapter by lazy { StyleStampAdapter(layoutInflater, R.layout.style_multiples).apply { selection = this@PhotoPreviewFragment } }
    override val layoutId = R.layout.preview_single_base
    override val destinationId = R.id.stamp_preview
    val viewModel by viewModels<PreviewSingleViewModel>()

    fun resetPreview() {
        viewModel.reset()
    }

    override fun onBackPressed() {
        // Back press goes through the capped interstitial, with PhotoPreviewCallback holding this
        // fragment.
        InterstitialAdManager.showAdWithCapping(
            this@PhotoPreviewFragment.requireActivity(),
            PhotoPreviewCallback(this),
        )
    }

    val columnCount = 2

    override fun onViewReady() = with(binding) {
        setViewModel(this@PhotoPreviewFragment.viewModel)
        // Saved scroll state is applied only once the adapter has items, not against an empty
        // list.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerView.apply {
            adapter = this@PhotoPreviewFragment.adapter
            // Item changes never resize the list itself.
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator = null
        }

        Glide.with(previewImage).asDrawable().load(this@PhotoPreviewFragment.viewModel.imageUri).into(previewImage)
        contentStamp.stampView.let { v ->
            v.boundsView = contentStamp.flCamera
            // Touch gestures on the stamp are reported back to this fragment.
            v.gestureListener = PhotoStampListener(this@PhotoPreviewFragment)
        }
        this@PhotoPreviewFragment.viewModel.applyAnotherLocation()
    }

    fun shouldShowToolbar() = false

    val defaultIndex get() = -1

    override fun onItemClick(style: StyleStamp) {
        viewModel.selectStamp(style)
    }

    override fun onSetup() {
        // Only an explicit true dismisses, because a missing key reads as false.
        setFragmentResultListener("discard_request") { _, bundle ->
            if (bundle.getBoolean("discard_result", false)) {
                viewModel.sendEvent(PreviewSingleViewModel.PreviewState.Dismiss) { waitBeforeNavigateUp() }
            }
        }

        // A null or empty string is dropped, so saveDetail only receives non-empty text.
        setFragmentResultListener("stamp_request") { _, bundle ->
            bundle.getString("stamp_result")?.takeIf(String::isNotEmpty)?.let(viewModel::saveDetail)
        }


        // Each collector runs in its own child coroutine, so one that suspends does not hold up
        // the others.
        collectWhenViewLifecycleStarted {
            launch { collectPhotoList() }
            launch { collectPhotoItem() }
            launch { collectStampRedraw() }
            launch { observePhotoState() }
        }
    }

    /** The stamp changed: show it again from its new look. */
    fun redrawStamp() = viewModel.redrawStamp()
}
