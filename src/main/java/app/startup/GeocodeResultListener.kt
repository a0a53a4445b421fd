package app.startup

import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.evnerio.timestamp.ui.activity.MainActivity

// Hands the addresses the geocoder finds for a location on to the main view model.
class GeocodeResultListener(val activity: MainActivity, val location: Location?) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {
        location?.let { onAddressesFound(it, addresses) }
    }

    fun onAddressesFound(location: Location, addresses: List<Address>?) {
        activity.viewModel.updateLocation(location, addresses)
    }
}
