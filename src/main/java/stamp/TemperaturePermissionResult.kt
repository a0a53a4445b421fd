package stamp

import com.evnerio.timestamp.ui.stamp.StampFragment

class TemperaturePermissionResult(
    val fragment: StampFragment
) : Function1<Any?, Unit> {

    override fun invoke(isGranted: Any?) {
        // A null or non-Boolean result throws. Only a denial acts.
        if ((isGranted as Boolean).not()) {
            // permission was denied
            fragment.context?.let {
                // Skipped without a context.
                app.utils.showPermissionDeniedHint(it)
            }
        }
    }

}
