/*
 * Guide screen that binds its GuideViewModel to the layout, shows the host activity's home banner
 * and answers the CheckPermissions event by checking runtime permissions and navigating. onSetup
 * collects events only while the fragment is started. onViewReady casts the host to MainActivity,
 * so the fragment must run inside it. Permissions are grouped as camera, audio, location and
 * storage. The camera screen opens when any one group is granted, and the permission screen opens
 * only when all four are denied.
 */
package com.evnerio.timestamp.ui.guide

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import util.FileUtils
import app.databinding.FragmentGuideBinding
import binding.BindingFragment as BaseBindingFragment
import binding.StatusBarMode
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import app.utils.collectFlowWhenStarted

class GuideFragment() : BaseBindingFragment<FragmentGuideBinding>() {

    private val viewModel by viewModels<GuideViewModel>()

    override val layoutId: Int get() {
        return R.layout.guide
    }

    override val destinationId: Int get() {
        return R.id.destination_guide
    }

    fun setupListeners() {
    }

    override fun onViewReady() {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        val activity = requireActivity() as MainActivity
        activity.binding.bannerHome.visibility = View.VISIBLE

        binding.apply {
            setViewModel(this@GuideFragment.viewModel)
        }
    }

    override fun onSetup() {
        collectFlowWhenStarted(viewModel.eventFlow) { event ->
            when (event) {
                GuideViewModel.UiEvent.CheckPermissions -> {
                    val cameraIsAllowed = ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED

                    val audioIsAllowed = ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED

                    // Location counts as granted only when both fine and coarse location are
                    // granted.
                    val locationIsAllowed = (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)

                    // When FileUtils.isSdkAtLeast(33) is true, storage needs both image and video
                    // media permissions. Otherwise read storage is required, and write storage is
                    // checked only when isSdkAtLeast(29) is false. Example: with isSdkAtLeast(29)
                    // true and only read storage granted, storage counts as granted.
                    val storageIsAllowed = if (FileUtils.isSdkAtLeast(33)) {
                        (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_MEDIA_VIDEO
                        ) == PackageManager.PERMISSION_GRANTED)
                    } else {
                        (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED) && (FileUtils.isSdkAtLeast(29) || ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED)
                    }

                    // Nothing granted yet: go to the permission screen first
                    if (!(cameraIsAllowed) && !(audioIsAllowed) && !(locationIsAllowed) && !(storageIsAllowed)) {
                        val action =
                            NavigationAction(
                                R.id.destination_permission
                            )
                        navigateByAction(action)
                    } else {
                        // Any single granted group leads here. For example, audio granted with
                        // camera, location and storage all denied still opens the camera screen.
                        navigateByAction(NavigationAction(R.id.destination_camera))
                    }
                }

            }


        }
    }

    override val statusBarMode: StatusBarMode get() {
        return StatusBarMode.EDGE_TO_EDGE
    }
}
