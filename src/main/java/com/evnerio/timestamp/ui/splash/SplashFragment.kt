/*
 * Shows a splash screen with a continuously spinning icon, then moves the user on once
 * SplashViewModel emits its intro decision. onViewReady hides the host activity's banner and
 * builds the animation. onResume starts it on binding.icon and onHide clears it, so onViewReady
 * must run before onResume because animation is lateinit. onSetup collects the view model's
 * events, and each event first shows an app-open ad through MyApp's appOpenAdManager and only
 * navigates from its onComplete callback. ShowIntro goes to ready_to_go, while SkipIntro picks
 * between two enter_your_interaction_key actions based on permissions already granted.
 */
package com.evnerio.timestamp.ui.splash

import android.Manifest
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.databinding.ActivityMainBinding
import app.databinding.FragmentSplashBinding
import app.utils.collectFlowWhenStarted
import binding.BindingFragment
import binding.StatusBarMode
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.splash.SplashViewModel.ViewState
import util.FileUtils.isSdkAtLeast
import androidx.navigation.ActionOnlyNavDirections

class SplashFragment : BindingFragment<FragmentSplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()

    lateinit var animation: Animation

    companion object {
        /**
         * Compared against ContextCompat.checkSelfPermission results, where 0 means the permission
         * is granted.
         */
        const val defaultCode=0
    }

    override val layoutId: Int get() {
        return R.layout.single_image
    }

    override val destinationId: Int get() {
        return R.id.rootLayout
    }

    fun hasToolbar(): Boolean {
        return false
    }

    override fun onViewReady() {
        val activityBinding = (requireActivity() as MainActivity).binding
        // Hides the activity-level banner while the splash shows; nothing in this fragment makes
        // it visible again.
        activityBinding.bannerHome.visibility = View.INVISIBLE
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.spin_clockwise)
        // The linear interpolator and infinite repeat keep the icon turning at a constant rate,
        // with each 6000 ms cycle of spin_clockwise restarting without easing at the boundary.
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        animation.duration = 6000L
    }

    override fun onSetup() {
        collectFlowWhenStarted(viewModel.eventFlow) {
            if (it == ViewState.ShowIntro) {
                // If the fragment is detached, activity is null, and neither the ad nor any
                // navigation happens for this event.
                activity?.let {activity->
                    MyApp.getInstance().appOpenAdManager.showAd(activity, object : MyApp.AdCallback{
                        override fun onComplete() {
                            // Navigation waits for the ad callback, so the splash stays on screen
                            // until onComplete is invoked.
                            navigateByAction(ActionOnlyNavDirections(R.id.ready_to_go))
                        }
                    })

                }

            }else if (it == ViewState.SkipIntro){
                activity?.let {activity->
                    MyApp.getInstance().appOpenAdManager.showAd(activity, object : MyApp.AdCallback{
                        override fun onComplete() {

                            val hasCameraPermission = ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) ==defaultCode
                            val hasAudioPermission = ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.RECORD_AUDIO
                            ) ==defaultCode
                            // Location counts as granted only when both fine and coarse are
                            // granted.
                            val hasLocationPermission = ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) ==defaultCode && ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) ==defaultCode
                            // On API 33+ both media-read permissions are required. Below that,
                            // read storage is required, and write storage is needed only before
                            // API 29. For example, on API 30 with only READ_EXTERNAL_STORAGE
                            // granted, this is true.
                            val hasStoragePermission = if (isSdkAtLeast(33)) {
                                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) ==defaultCode &&
                                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) ==defaultCode
                            } else {
                                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==defaultCode &&
                                        (isSdkAtLeast(29) || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==defaultCode)
                            }
                            // The destination depends on whether any of these permissions is already granted
                            if (hasCameraPermission || hasAudioPermission || hasLocationPermission || hasStoragePermission) {
                                // For example, with only the camera granted the user lands on the
                                // Dark action; with none of the four groups granted they reach the
                                // plain action.
                                navigateByAction(ActionOnlyNavDirections(R.id.enter_your_interaction_keyDark))
                            } else {
                                navigateByAction(ActionOnlyNavDirections(R.id.enter_your_interaction_key))
                            }
                        }
                    })
                }

            }

        }
    }

    fun setupListeners() {

    }

    override fun onResume() {
        super.onResume()
        binding.icon.startAnimation(animation)
    }

    override fun onHide() {
        binding.icon.clearAnimation()
    }

    override val statusBarMode: StatusBarMode get() {
        return StatusBarMode.HIDE_ALL
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
