package com.evnerio.timestamp.ui.preview.multiples

import androidx.navigation.ActionOnlyNavDirections
import com.evnerio.timestamp.app.utils.InterstitialUtils.PermissionCallback

class PhotosPermissionCallback(
    private val fragment: PhotosPreviewFragment
) : PermissionCallback {

    /**
     * This runs when the permission flow is done and navigates by a fixed action with no
     * arguments.
     */
    override fun onDone() {
        // Navigation action resource id
        fragment.navigate(ActionOnlyNavDirections(2131361884))
    }
}
