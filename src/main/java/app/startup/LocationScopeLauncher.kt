/*
 * Starts a coroutine in the given scope that collects the activity's event flow with
 * LocationStateCollector, until the scope is cancelled.
 */
package app.startup

import com.evnerio.timestamp.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationScopeLauncher(val activity: MainActivity) :
    (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            activity.viewModel.eventFlow.collect(
                LocationCollectorCoroutine.LocationStateCollector(activity)
            )
        }
    }
}
