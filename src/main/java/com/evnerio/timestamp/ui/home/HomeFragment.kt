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
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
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
import sc.ItemActions
import app.model.StyleStamp
import app.databinding.HomeBinding3
import app.home2.CameraStateListener
import app.home2.ChronometerTickListener
import app.home2.HiltBindingFragment
import app.home2.HomeActionListener
import app.home2.HomeCameraCallback
import app.home2.HomeSheetCallback
import app.home2.RatioEnum
import app.home2.StampViewListener

@AndroidEntryPoint
class HomeFragment : HiltBindingFragment<HomeBinding3>(), ItemActions {
	lateinit var audioManager: AudioFocusManager
	var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
	private val homeViewModel: HomeViewModel by viewModels()
	val mainViewModel: MainViewModel by activityViewModels()
	val viewModel: HomeViewModel get() = homeViewModel
	fun viewModel() = homeViewModel
	fun homeBinding(): HomeBinding3 = binding!!
	fun subjectAdapter() = adapter
	private val cameraCallback = HomeCameraCallback(this)
	private val cameraStateListener = CameraStateListener(this)
	
	private val registerPermissions: ActivityResultLauncher<Array<String>> =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
		// Location granted: the location (address, temperature) for the stamp is asked for.
		if (homeViewModel.updatePermissions(permissions)) mainViewModel.requireLocationData()
	}
	
	/**
	 * Selection callbacks from list items come back to this fragment.
	 */
	private val adapter: StyleStampAdapter by lazy { StyleStampAdapter(layoutInflater, R.layout.item_stamp).apply { selection = this@HomeFragment } }
	
	fun changeRatio(ratio: RatioEnum) {
		val layoutParams = binding.cameraView.layoutParams as ConstraintLayout.LayoutParams
		val cameraId = binding.cameraView.id
		val appConstraintSet = ConstraintSet()
		appConstraintSet.clone(binding.rootLayout)
		appConstraintSet.connect(cameraId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
		appConstraintSet.connect(cameraId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
		appConstraintSet.connect(cameraId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
		val indicatorHeight = when (ratio) {
			RatioEnum.RATIO_1_1 -> {
				appConstraintSet.clear(cameraId, ConstraintSet.TOP)
				appConstraintSet.clear(cameraId, ConstraintSet.BOTTOM)
				appConstraintSet.connect(cameraId, ConstraintSet.TOP, R.id.frame, ConstraintSet.TOP)
				appConstraintSet.applyTo(binding.rootLayout)
				// SQUARE and CLASSIC hang from the top of the frame and take their size from the
				// ratio.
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
				// WIDE spans from the parent top to the bottom bar's bottom edge; the null ratio
				// lets the height follow that span.
				appConstraintSet.connect(cameraId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
				appConstraintSet.connect(cameraId, ConstraintSet.BOTTOM, R.id.bottomBar, ConstraintSet.BOTTOM)
				appConstraintSet.applyTo(binding.rootLayout)
				layoutParams.dimensionRatio = null
				resources.getDimension(R.dimen.indicator_full_h).toInt()
			}
		}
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
	
	override fun onItemClick(style: StyleStamp) {
		homeViewModel.selectStyle(style)
	}
	
	override fun onDestroyView() {
		binding.contentStamp.stampView.recycleBitmap()
		// The lazy adapter lives as long as the fragment, longer than the view, so it is detached
		// here.
		binding.listPanel.list.adapter = null
		super.onDestroyView()
	}
	
	override fun onBackPressed() {
		// ignore back while the camera is busy or a countdown is running
		if (binding.cameraView.isTakingVideo || binding.cameraView.isTakingPicture) return
		if (binding.hintText.visibility == View.VISIBLE) return
		val sheetBehavior = bottomSheetBehavior
		// 5 is BottomSheetBehavior.STATE_HIDDEN; an open sheet consumes the back press by hiding
		// itself.
		if (sheetBehavior != null && sheetBehavior.state != 5) {
			sheetBehavior.state = 5
			return
		}
		if (homeViewModel.isRecording) {
			val intent = Intent(Intent.ACTION_MAIN).apply {
				addCategory(Intent.CATEGORY_HOME)
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			}
			startActivity(intent)
			activity?.finish()
		} else {
			// First press arms the flag and shows the toast; a second press within 2000 ms sends
			// the user to the home screen and finishes the activity.
			homeViewModel.isRecording = true
			context?.let { ToastUtils.showToast(it as FragmentContextWrapper, R.string.press_again_to_exit) }
			Handler(Looper.getMainLooper()).postDelayed({ homeViewModel.isRecording = false }, 2000)
		}
	}
	
	override fun onResume() {
		super.onResume()
		homeViewModel.isPaused = false
		homeViewModel.uiState.update { it.copy(capturing = false) }
	}
	
	override fun onHide() {
		// Saved so onViewReady can restore it; a missing behavior counts as hidden (5).
		homeViewModel.sheetState = bottomSheetBehavior?.state ?: 5
		homeViewModel.isPaused = true
		homeViewModel.onDiscard()
	}
	
	override fun onStart() {
		super.onStart()
		askPermissions()
	}
	
	/** Asked on every start and again by a permission prompt's button; the system shows only what is missing. */
	fun askPermissions() {
		// Requested on every start; the granted map goes to the view model through the launcher
		// callback.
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

	override fun onViewReady() {
		(requireActivity() as MainActivity).binding.bannerHome.visibility = View.VISIBLE
		binding.setViewModel(homeViewModel)
		binding.cameraView.apply {
			setLifecycleOwner(viewLifecycleOwner)
			addCameraListener(cameraCallback)
			close()
		}
		audioManager = AudioFocusManager(requireContext(), cameraStateListener)
		bottomSheetBehavior = BottomSheetBehavior.from(binding.overlay)
		bottomSheetBehavior?.addBottomSheetCallback(HomeSheetCallback(this))
		bottomSheetBehavior?.state = homeViewModel.sheetState
		// The label is shown only when the restored sheet state is not hidden.
		binding.topDivider.visibility = if (homeViewModel.sheetState != 5) View.VISIBLE else View.GONE
		// Scroll position is restored only once the list is non-empty, because styles arrive later
		// from the collector in onSetup.
		adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
		binding.listPanel.list.apply {
			adapter = this@HomeFragment.adapter
			setHasFixedSize(true)
			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
			// With no animator, list updates and selection changes redraw without any animation.
			itemAnimator = null
		}
		binding.timer.run {
			// The chronometer replaces %s with its own elapsed text, so 65 seconds reads
			// "00:01:05".
			format = "00:%s"
			onChronometerTickListener = ChronometerTickListener()
		}
		binding.contentStamp.stampView.run {
			boundsView = binding.topBar.container
			gestureListener = StampViewListener(this@HomeFragment)
		}
		homeViewModel.checkAlbum()
	}
	
	override fun onSetup() {
		setFragmentResultListener("stamp_request") { _, bundle ->
			val resultStampStyle = bundle.getString("stamp_result")
			// A missing or empty result leaves the current stamp unchanged.
			if (!resultStampStyle.isNullOrEmpty()) {
				homeViewModel.updateStamp(resultStampStyle)
			}
		}
		collectWhenViewLifecycleStarted {
			// The screen's collectors: view model events, location, address/temperature, the
			// stamp list, the selected stamp and redrawing the stamp.
			launch { HomeStateCollector(this@HomeFragment).collect() }
			launch { PermissionStateCollector(this@HomeFragment).collect() }
			launch { AddressUpdateCollector(this@HomeFragment).collect() }
			launch { ListStateCollector(this@HomeFragment).collect() }
			launch { ItemInsertCollector(this@HomeFragment).collect() }
			launch { ReadyStateCollector(this@HomeFragment).collect() }
			launch {
				// Runs on every uiState emission, not only ratio changes, so the capturing reset
				// in onResume also re-applies the layout.
				homeViewModel.uiState.collect { state -> changeRatio(state.cameraRatio) }
			}
		}
	}
}
