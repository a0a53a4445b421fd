/*
 * Permission-result callback for the stamp screen. A grant does nothing here, and a denial shows
 * the denied hint if the fragment still has a context.
 */
package stamp

import com.evnerio.timestamp.ui.stamp.StampFragment

class TemperaturePermissionResult(
    val fragment: StampFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isGranted: Boolean) {
        // Only a denial acts.
        if (isGranted.not()) {
            // permission was denied
            fragment.context?.let {
                // Skipped without a context.
                app.utils.showPermissionDeniedHint(it)
            }
        }
    }

}
