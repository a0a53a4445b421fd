/*
 * Reacts to view-model events by getting a location for the main activity. When a location
 * provider is on, the last known fix goes to LocationGeocodeHandler. When none is on, a settings
 * check runs and can start a system dialog. Every other event is ignored. LocationScopeLauncher
 * drives this collector from a coroutine.
 */
package app.startup

import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.activity.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

object LocationCollectorCoroutine {
    /**
     * Collects MainViewModel events for the activity it holds; it keeps no state between
     * emissions.
     */
    class LocationStateCollector(val activity: MainActivity) :
        FlowCollector<MainViewModel.Event> {
        override suspend fun emit(value: MainViewModel.Event) {
            when (value) {
                MainViewModel.Event.LocationRequired -> {
                    // The provider is enabled if GPS or network is on. A missing LocationManager
                    // counts as off, because the null-safe call gives null and "== true" turns
                    // that into false.
                    val providerEnabled =
                        ContextCompat.getSystemService(activity, LocationManager::class.java)?.isProviderEnabled(
                            LocationManager.GPS_PROVIDER
                        ) == true ||
                                ContextCompat.getSystemService(activity, LocationManager::class.java)
                                    ?.isProviderEnabled(
                                        LocationManager.NETWORK_PROVIDER
                                    ) == true

                    if (providerEnabled) {
                        // The last location can be null; LocationGeocodeHandler then does nothing.
                        activity.fusedLocationClient.lastLocation
                            .addOnSuccessListener(LocationGeocodeHandler(activity)::invoke)
                    } else {
                        // This request is only used to describe the settings needed for the check
                        // below. No location updates are requested with it.
                        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 100L)
                            .setWaitForAccurateLocation(false)
                            .setMinUpdateIntervalMillis(2000L)
                            .setMaxUpdateDelayMillis(100L)
                            .build()
                        // setAlwaysShow(true) asks Play services to show the enable-location
                        // dialog whenever a resolution is offered.
                        val builder = LocationSettingsRequest.Builder()
                            .addLocationRequest(request)
                            .setAlwaysShow(true)

                        // The result of the dialog comes back to the activity under the request
                        // code MainActivity.DEFAULT_FLAG. Failures that cannot be resolved, and
                        // successful checks, end here with no action.
                        LocationServices.getSettingsClient(activity)
                            .checkLocationSettings(builder.build())
                            .addOnCompleteListener { task ->
                                // Location off: the user is offered to turn it on.
                                (task.exception as? ResolvableApiException)
                                    ?.startResolutionForResult(activity, MainActivity.DEFAULT_FLAG)
                            }
                    }
                }
                else -> {
                    // No action for other states
                }
            }
        }
    }
}
