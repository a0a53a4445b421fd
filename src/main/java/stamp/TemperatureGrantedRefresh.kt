/*
 * Takes no arguments, and each call refreshes the stamp screen's main view model.
 */
package stamp

import com.evnerio.timestamp.ui.stamp.StampFragment

class TemperatureGrantedRefresh(
    val fragment: StampFragment
) : Function0<Unit> {

    override fun invoke() {
        // Each call refreshes the fragment's view model.
        fragment.mainViewModel.refresh()
    }

}
