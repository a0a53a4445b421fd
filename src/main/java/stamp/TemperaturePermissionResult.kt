package stamp

import com.evnerio.timestamp.ui.stamp.StampFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class TemperaturePermissionResult(
    val fragment: StampFragment
) : Function1<Any?, Unit> {

    override fun invoke(isGranted: Any?) {
        // A null or non-Boolean result throws. Only a denial acts.
        if ((isGranted as Boolean).not()) {
            // permission was denied
            fragment.context?.let {
                // Skipped without a context. A context not wrapped this way throws.
                app.utils.showPermissionDeniedHint(it)
            }
        }
    }

}
