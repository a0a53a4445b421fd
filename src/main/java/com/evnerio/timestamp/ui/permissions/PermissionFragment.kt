/*
 * Runs the permission screen. On every resume it checks each PermissionType's runtime permissions
 * and passes the granted groups to PermissionViewModel. The view model's request events, collected
 * from onSetup, become runtime permission requests whose callback runs refresh again, so the
 * granted list stays current after each answer. permissionsOf is the one table from group to
 * permission names and serves both the check and the request, so a change to it changes both.
 */
package com.evnerio.timestamp.ui.permissions

import android.Manifest
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.FragmentRequestBinding
import app.utils.collectFlowWhenStarted
import app.utils.hasPermissions
import binding.BindingFragment
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.permissions.PermissionViewModel.PermissionType
import com.evnerio.timestamp.ui.permissions.PermissionViewModel.ViewState
import permissions.ActionLambda
import permissions.PermissionResultLambda
import util.FileUtils.isSdkAtLeast

/**
 * The permission screen (fragment_request): shows which of storage, camera, microphone and location
 * are granted, asks for a group when its icon is tapped, and goes on to the camera from the action
 * text once any group is granted.
 */
class PermissionFragment : BindingFragment<FragmentRequestBinding>() {

    private val viewModel: PermissionViewModel by viewModels()

    override val layoutId: Int get() = R.layout.fragment_request

    override val destinationId: Int get() = R.id.destination_permission

    override fun onViewReady() {
        binding.setViewModel(viewModel)
    }

    // Also runs when the system permission dialog or the app settings close.
    override fun onResume() {
        super.onResume()
        // Refreshing after super means a permission granted or revoked elsewhere appears as soon
        // as the screen returns.
        refresh()
    }

    override fun onSetup() {
        // Each request event maps to exactly one group, and OpenCamera leaves the screen.
        collectFlowWhenStarted(viewModel.eventFlow) { event ->
            when (event) {
                ViewState.StorageRequested -> request(PermissionType.STORAGE)
                ViewState.CameraRequested -> request(PermissionType.CAMERA)
                ViewState.RecordRequested -> request(PermissionType.RECORD)
                ViewState.LocationRequested -> request(PermissionType.LOCATION)
                // Navigation uses the destination id directly rather than an action defined for
                // this screen.
                ViewState.OpenCamera -> navigateByAction(ActionOnlyNavDirections(R.id.destination_camera))
            }
        }
    }

    // A refusal shows the hint (PermissionResultLambda); a grant updates the icons.
    private fun request(type: PermissionType) =
        requestPermissions(permissionsOf(type), ActionLambda(::refresh), PermissionResultLambda(this))

    private fun refresh() {
        // context is null once the fragment is detached; refresh then returns without touching the
        // view model.
        val context = context ?: return
        // entries keeps enum order, so granted camera and location give [CAMERA, LOCATION] no
        // matter which was granted first.
        viewModel.updatePermissions(PermissionType.entries.filter { hasPermissions(context, permissionsOf(it)) })
    }

    companion object {
        /** The runtime permissions of a group, as the splash and guide screens count them. */
        fun permissionsOf(type: PermissionType): List<String> = when (type) {
            // Storage names depend on the API level: from 33, media images and video; from 29 to
            // 32, read only; below 29, read and write.
            PermissionType.STORAGE -> when {
                isSdkAtLeast(33) -> listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                isSdkAtLeast(29) -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            PermissionType.CAMERA -> listOf(Manifest.permission.CAMERA)
            PermissionType.RECORD -> listOf(Manifest.permission.RECORD_AUDIO)
            PermissionType.LOCATION -> listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }
}
