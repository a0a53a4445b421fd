package permissions

import com.evnerio.timestamp.ui.permissions.PermissionFragment

class PermissionResultLambda(
    private val fragment: PermissionFragment
) : (Boolean) -> Unit {
    /**
     * Only a denied result shows the hint, and a detached fragment without context skips it.
     */
    override fun invoke(granted: Boolean) {
        if (!granted) {
            fragment.context?.let { context -> app.utils.showPermissionDeniedHint(context) }
        }
    }
}
