/*
 * Previews several photos with a stamp drawn over the current one, and a list of stamp styles to
 * choose from. onSetup registers two fragment-result listeners and starts three collectors.
 * onViewReady then binds the view model, sets up the list and the stamp view, and only after that
 * calls the view model's onCreateView. Picking an item in the list comes back through onItemClick,
 * because the adapter's selection is this fragment.
 */
package com.evnerio.timestamp.ui.preview.multiples

import items.ItemActions
import app.ui.adapters.StyleStampAdapter
import app.ads.InterstitialAdManager
import android.annotation.SuppressLint
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.util.DataBindingAdapter
import com.evnerio.timestamp.R
import app.databinding.FragmentPreviewPhotosBinding
import kotlinx.coroutines.launch
import app.model.StyleStamp
import binding.BindingFragment
import android.net.Uri
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import app.model.ViewLocation
import com.bumptech.glide.Glide
import preview2.PhotosPreviewEditStampListener
import preview2.PhotosPreviewSwipeListener
import preview2.PhotosPreviewStampListener
import app.utils.collectWhenViewLifecycleStarted

class PhotosPreviewFragment :
    BindingFragment<FragmentPreviewPhotosBinding>(),
    DataBindingAdapter.BindingListener,
    ItemActions {
    val viewModel: PreviewMultipleViewModel by viewModels()

    /**
     * Built lazily on first use. Setting selection to this fragment routes item clicks to
     * onItemClick.
     */
    val adapter: StyleStampAdapter by lazy {
        StyleStampAdapter(
            inflater = layoutInflater,
            layoutId = R.layout.style_multiples,
        ).also { it.selection = this }
    }

    val menuResId: Int
        get() = -1

    val isFullScreen: Boolean
        get() = false

    override fun onSetup() = registerListeners()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewReady() {
        initUI()
        initDynamicView()
        viewModel.onCreateView()
    }

    private fun initUI() {
        with(binding) {
            setViewModel(this@PhotosPreviewFragment.viewModel)
        }
        // The list's saved scroll state is held back until the adapter has items, so an empty
        // first pass does not use it up.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.apply {
            with(recyclerView) {
                adapter = this@PhotosPreviewFragment.adapter
                setHasFixedSize(true)
                val itemAnimator = itemAnimator
                (itemAnimator as? SimpleItemAnimator)?.apply {
                    supportsChangeAnimations = false // Disable change animations
                }
                // With no animator set, item changes are redrawn in place without animating.
                this.itemAnimator = null
            }
        }
        // Touches on the photo go to the swipe listener, which is given this fragment and the
        // context.
        binding.icon.setOnTouchListener(PhotosPreviewSwipeListener(this, requireContext()))
    }

    private fun initDynamicView() {
        with(binding.contentStamp.stampView) {
            boundsView = binding.contentStamp.flCamera
            gestureListener = PhotosPreviewStampListener(this@PhotosPreviewFragment)
        }
    }

    private fun registerListeners() {
        registerDiscardRequestListener()
        registerStampRequestListener()
        collectWhenViewLifecycleStarted {
            launch { PhotosStateCollector(this@PhotosPreviewFragment).collect() }
            // Each collector object is passed as the coroutine body itself, so each runs in its
            // own child coroutine.
            launch(block = PhotosStampListCollector(this@PhotosPreviewFragment))
            launch(block = PhotosSelectedStampCollector(this@PhotosPreviewFragment))
        }
    }

    private fun registerDiscardRequestListener() =
        setFragmentResultListener("discard_request") { _, bundle ->
            if (bundle.getBoolean("discard_result", false)) {
                viewModel.navigateUp()
            }
        }

    private fun registerStampRequestListener() =
        setFragmentResultListener("stamp_request") { _, bundle ->
            val result = bundle.getString("stamp_result")
            // A missing or empty stamp string is ignored, so the current stamp stays as it is.
            if (!result.isNullOrEmpty()) {
                viewModel.updateDetailStamp(result)
            }
        }

    fun editStampAfterAd() {
        // Whether the ad shows depends on the manager's capping, and the listener holds this
        // fragment.
        InterstitialAdManager.showAdWithCapping(requireActivity(), PhotosPreviewEditStampListener(this))
    }

    override fun onItemClick(item: StyleStamp) {
        // The stamp view's location is set to null before the view model learns of the new
        // selection.
        binding.contentStamp.stampView.setViewLocation(null)
        viewModel.onStampSelected(item)
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override val layoutId = R.layout.preview_multiple
    override val destinationId: Int = R.id.picker
    fun getSpanCount() = 2

    /**
     * Shows the item, fitted whole to the room between the bars (not to the view still sized for
     * the item before), and places the stamp where it was left on it, else in the middle.
     */
    fun resolveInitialMedia(uri: Uri, location: ViewLocation?) {
        // The code waits until the backdrop has its laid-out size, then has Glide decode the image
        // to exactly that width and height.
        ViewCompat.requireViewById<View>(requireView(), R.id.previewBackdrop).doOnLayout {
            Glide.with(binding.icon).asDrawable().load(uri).override(it.width, it.height).into(binding.icon)
        }
        // A saved location is restored as it is. With no location, the stamp is centred instead.
        location?.let { binding.contentStamp.stampView.setViewLocation(it) } ?: binding.contentStamp.stampView.centerView(null)
    }
}
