/*
 * Runs the camera screen: a camera preview with a draggable stamp over it, a bottom sheet holding
 * a stamp style list, and a recording timer. Start-up runs in steps: onStart requests permissions,
 * onViewReady wires the camera, audio focus, sheet, list, timer and stamp view to the fresh
 * binding, and onSetup starts the collectors that push view model state back into the views. Flags
 * that must outlive a view, such as the sheet state, pause flag and back-press flag, live in
 * HomeViewModel. The helper listeners and collectors each receive the fragment itself and act
 * through its public members.
 */
package com.evnerio.timestamp.ui.home

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evnerio.timestamp.R
import binding.StatusBarMode
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.activity.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util.ToastUtils
import app.utils.collectWhenViewLifecycleStarted
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.media.playback.AudioFocusManager
import app.ads.InterstitialAdManager
import app.ui.adapters.StyleStampAdapter
import items.ItemActions
import app.model.StyleStamp
import app.databinding.FragmentHomeBinding
import app.home2.RecordingFocusListener
import app.home2.ChronometerTickListener
import app.home2.HiltBindingFragment
import app.home2.HomeActionListener
import app.home2.HomeCameraCallback
import app.home2.HomeSheetCallback
import app.home2.RatioEnum
import app.home2.StampViewListener

@AndroidEntryPoint
class HomeFragment : HiltBindingFragment<FragmentHomeBinding>(), ItemActions {
	/**
	 * Assigned in onViewReady; reading it before the first view is ready throws.
	 */
	lateinit var audioManager: AudioFocusManager
	/**
	 * Stays null until onViewReady, which is why onHide and onBackPressed null-check it.
	 */
	var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
	val viewModel: HomeViewModel by viewModels()
	val mainViewModel: MainViewModel by activityViewModels()
	/**
	 * Built once per fragment instance, so the same callback is added to each new camera view in
	 * onViewReady.
	 */
	private val cameraCallback = HomeCameraCallback(this)
	private val cameraStateListener = RecordingFocusListener(this)
	
	/**
	 * Registered as a property initializer, so registration happens while the fragment is being
	 * created, before it is started.
	 */
	private val registerPermissions: ActivityResultLauncher<Array<String>> =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
		// Location granted: the location (address, temperature) for the stamp is asked for.
		if (viewModel.updatePermissions(permissions)) mainViewModel.requireLocationData()
	}
	
	/**
	 * Lazy, so one adapter serves every view this fragment creates. Setting selection to the
	 * fragment routes item clicks to onItemClick.
	 */
	val adapter: StyleStampAdapter by lazy { StyleStampAdapter(layoutInflater, R.layout.item_stamp).apply { selection = this@HomeFragment } }
	
	/**
	 * Rebuilds the camera view's constraints from a clone of the current root layout, so
	 * constraints not touched here are kept. The `when` returns the indicator's bottom margin:
	 * square uses indicator_square_h, 4:3 uses indicator_h, and 16:9 uses indicator_full_h.
	 */
	fun changeRatio(ratio: RatioEnum) {
		val layoutParams = binding.cameraView.layoutParams as ConstraintLayout.LayoutParams
		val cameraId = binding.cameraView.id
		val appConstraintSet = ConstraintSet()
		appConstraintSet.clone(binding.rootLayout)
		appConstraintSet.connect(cameraId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
		appConstraintSet.connect(cameraId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
		appConstraintSet.connect(cameraId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
		// For 1:1 and 4:3 the camera top is pinned to the frame and its size follows
		// dimensionRatio. For 16:9 it spans from the parent top to the bottom bar's bottom, so the
		// ratio is cleared.
		val indicatorHeight = when (ratio) {
			RatioEnum.RATIO_1_1 -> {
				appConstraintSet.clear(cameraId, ConstraintSet.TOP)
				appConstraintSet.clear(cameraId, ConstraintSet.BOTTOM)
				appConstraintSet.connect(cameraId, ConstraintSet.TOP, R.id.frame, ConstraintSet.TOP)
				appConstraintSet.applyTo(binding.rootLayout)
				layoutParams.dimensionRatio = "w,1:1"
				resources.getDimension(R.dimen.indicator_square_h).toInt()
			}
			RatioEnum.RATIO_4_3 -> {
				appConstraintSet.clear(cameraId, ConstraintSet.TOP)
				appConstraintSet.clear(cameraId, ConstraintSet.BOTTOM)
				appConstraintSet.connect(cameraId, ConstraintSet.TOP, R.id.frame, ConstraintSet.TOP)
				appConstraintSet.applyTo(binding.rootLayout)
				layoutParams.dimensionRatio = "w,4:3"
				resources.getDimension(R.dimen.indicator_h).toInt()
			}
			RatioEnum.RATIO_16_9 -> {
				appConstraintSet.clear(cameraId, ConstraintSet.TOP)
				appConstraintSet.clear(cameraId, ConstraintSet.BOTTOM)
				appConstraintSet.connect(cameraId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
				appConstraintSet.connect(cameraId, ConstraintSet.BOTTOM, R.id.bottomBar, ConstraintSet.BOTTOM)
				appConstraintSet.applyTo(binding.rootLayout)
				layoutParams.dimensionRatio = null
				resources.getDimension(R.dimen.indicator_full_h).toInt()
			}
		}
		// The camera bounds may have moved, so the stamp is repositioned against them.
		binding.contentStamp.stampView.updateStampPosition()
		(binding.indicator.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, indicatorHeight)
	}
	
	override val statusBarMode: StatusBarMode
		get() = StatusBarMode.EDGE_TO_EDGE
	
	override val destinationId: Int
		get() = R.id.homeFragment
	
	override val layoutId: Int
		get() = R.layout.fragment_home
	
	override fun onActionClick() {
		InterstitialAdManager.showAdWithCapping(requireActivity(), HomeActionListener(this))
	}
	
	/**
	 * Reached through the adapter's selection, set in the adapter initializer.
	 */
	override fun onItemClick(style: StyleStamp) {
		viewModel.selectStyle(style)
	}
	
	/**
	 * Detaching the adapter lets the old RecyclerView go, because the lazy adapter outlives the
	 * view. This runs before super while the binding is still usable.
	 */
	override fun onDestroyView() {
		binding.contentStamp.stampView.recycleBitmap()
		binding.contentSelectStamp.list.adapter = null
		super.onDestroyView()
	}
	
	override fun onBackPressed() {
		// ignore back while the camera is busy or a countdown is running
		if (binding.cameraView.isTakingVideo || binding.cameraView.isTakingPicture) return
		if (binding.countdownText.visibility == View.VISIBLE) return
		val sheetBehavior = bottomSheetBehavior
		// An open sheet consumes the back press by hiding itself.
		if (sheetBehavior != null && sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
			sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
			return
		}
		// Works as a double press. The first press sets the flag and shows a toast, and a second
		// press within 2000 ms leaves. Example: presses at 0 s and 1.5 s exit; presses at 0 s and
		// 2.5 s show the toast twice, because the delayed reset has cleared the flag.
		if (viewModel.backPressedOnce) {
			// Sends the user to the home screen in a new task, then finishes this activity.
			val intent = Intent(Intent.ACTION_MAIN).apply {
				addCategory(Intent.CATEGORY_HOME)
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			}
			startActivity(intent)
			activity?.finish()
		} else {
			viewModel.backPressedOnce = true
			context?.let { ToastUtils.showToast(it, R.string.press_again_to_exit) }
			Handler(Looper.getMainLooper()).postDelayed({ viewModel.backPressedOnce = false }, 2000)
		}
	}
	
	override fun onResume() {
		super.onResume()
		viewModel.isPaused = false
		// Any capture flag left over from before the pause is cleared when the screen returns.
		viewModel.uiState.update { it.copy(capturing = false) }
	}
	
	override fun onHide() {
		// Saved so onViewReady can restore it; a missing behavior counts as hidden.
		viewModel.sheetState = bottomSheetBehavior?.state ?: BottomSheetBehavior.STATE_HIDDEN
		// Marks the screen paused and discards pending work through the view model before the
		// sheet state is next read.
		viewModel.isPaused = true
		viewModel.onDiscard()
	}
	
	override fun onStart() {
		super.onStart()
		askPermissions()
	}
	
	/** Asked on every start and again by a permission prompt's button; the system shows only what is missing. */
	fun askPermissions() {
		registerPermissions.launch(
			arrayOf(
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
		))
	}

	/**
	 * Runs for each new view, so every listener here is attached to the current binding's views.
	 */
	override fun onViewReady() {
		(requireActivity() as MainActivity).binding.bannerHome.visibility = View.VISIBLE
		binding.setViewModel(viewModel)
		binding.cameraView.apply {
			setLifecycleOwner(viewLifecycleOwner)
			addCameraListener(cameraCallback)
			close()
		}
		audioManager = AudioFocusManager(requireContext(), cameraStateListener)
		bottomSheetBehavior = BottomSheetBehavior.from(binding.overlay)
		bottomSheetBehavior?.addBottomSheetCallback(HomeSheetCallback(this))
		// Restores the state saved by onHide. The divider shows whenever that state is not hidden.
		bottomSheetBehavior?.state = viewModel.sheetState
		binding.topDivider.visibility = if (viewModel.sheetState != BottomSheetBehavior.STATE_HIDDEN) View.VISIBLE else View.GONE
		// Holds back restored scroll state until the list has items, so a restore is not lost on
		// an empty list.
		adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
		binding.contentSelectStamp.list.apply {
			adapter = this@HomeFragment.adapter
			setHasFixedSize(true)
			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
			// With no item animator, selection changes redraw rows in place.
			itemAnimator = null
		}
		binding.timer.run {
			// The Chronometer puts its elapsed text in place of %s, so 65 seconds shows as
			// 00:01:05.
			format = "00:%s"
			onChronometerTickListener = ChronometerTickListener()
		}
		binding.contentStamp.stampView.run {
			// The stamp's movement is measured against the camera frame layout.
			boundsView = binding.contentStamp.flCamera
			gestureListener = StampViewListener(this@HomeFragment)
		}
		viewModel.checkAlbum()
	}
	
	override fun onSetup() {
		// Takes a style string from the stamp screen under key stamp_result; null or empty results
		// are ignored.
		setFragmentResultListener("stamp_request") { _, bundle ->
			val resultStampStyle = bundle.getString("stamp_result")
			if (!resultStampStyle.isNullOrEmpty()) {
				viewModel.updateStamp(resultStampStyle)
			}
		}
		collectWhenViewLifecycleStarted {
			// The screen's collectors: view model events, location, address/temperature, the
			// stamp list, the selected stamp and redrawing the stamp.
			launch { HomeStateCollector(this@HomeFragment).collect() }
			launch { ConnectivityCollector(this@HomeFragment).collect() }
			launch { AddressUpdateCollector(this@HomeFragment).collect() }
			launch { ListStateCollector(this@HomeFragment).collect() }
			launch { SelectedStampCollector(this@HomeFragment).collect() }
			launch { StampRedrawCollector(this@HomeFragment).collect() }
			launch {
				// Each uiState emission re-runs the layout, even when cameraRatio has not changed.
				viewModel.uiState.collect { state -> changeRatio(state.cameraRatio) }
			}
		}
	}
}
