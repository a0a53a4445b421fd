package com.evnerio.timestamp.ui.guide

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import util.FileUtils
import app.databinding.GuideBinding
import fragment.BaseBindingFragment
import navigation.NavigationAction
import utils.collectFlowWhenStarted

class GuideFragment() : BaseBindingFragment<GuideBinding>() {

    private val viewModel by viewModels<GuideViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.guide
    }

    override fun getDestinationId(): Int {
        return R.id.destination_guide
    }

    override fun setupListeners() {
    }

    override fun setupBinding() {
        val activity = requireActivity() as MainActivity
        // The banner is shown on every binding setup, so it reappears whenever this screen's view
        // is recreated.
        activity.binding.bannerHome.visibility = View.VISIBLE

        binding.apply {
            this.viewModel = this@GuideFragment.viewModel
        }
    }

    override fun observeData() {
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

                    // Location counts as granted only when both fine and coarse access are
                    // granted.
                    val locationIsAllowed = (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)

                    // From API 33, images and video are separate grants and both are required.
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
                        navigate(action)
                    } else {
                        // Reached when at least one of the four groups is granted, so a partial
                        // grant skips the permission screen.
                        navigate(NavigationAction(R.id.destination_camera))
                    }
                }

            }


        }
    }

    override fun getViewType(): Int {
        return 2
    }
}
