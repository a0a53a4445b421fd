/*
 * Turns a location into at most one address and passes it to the activity's location handler. On
 * API 33 and above, the asynchronous Geocoder overload delivers the result to
 * GeocodeResultListener. On older versions, the blocking call's result is forwarded directly.
 */
package app.startup

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.evnerio.timestamp.ui.activity.MainActivity
import java.util.Locale

class LocationGeocodeHandler(val activity: MainActivity) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null location, such as a missing last-known fix, is dropped with no callback.
        if (location != null) {
            try {
                val geocoder = Geocoder(activity, Locale.getDefault())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1,
                        GeocodeResultListener(activity, location)
                    )
                } else {
                    // This overload blocks the calling thread. It may return null or an empty
                    // list, and both are passed on unchanged.
                    val addresses: List<Address>? =
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    MainActivity.locationHandler(activity).onAddressesFound(location, addresses)
                }
            } catch (e: Exception) {
                // Geocoding failures are ignored
            }
        }
    }
}
