package permissions

import com.evnerio.timestamp.ui.permissions.PermissionFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class PermissionResultLambda(
    private val fragment: PermissionFragment
) : (Boolean) -> Unit {
    /**
     * Only a denied result reaches a_2.m, and a detached fragment without context skips it.
     */
    override fun invoke(granted: Boolean) {
        if (!granted) {
            fragment.context?.let { context -> app.utils.showPermissionDeniedHint(context) }
        }
    }
}
