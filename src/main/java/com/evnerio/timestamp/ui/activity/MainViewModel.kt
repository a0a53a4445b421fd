/*
 * Keeps the device location and its addresses and turns them into a temperature stream. A change
 * to either value re-runs repository.fetchTemperature, and flatMapLatest cancels the fetch still
 * in progress. The result is shared eagerly and starts as null. requireLocationData and refresh
 * send LocationRequired so that the screen supplies a location through updateLocation.
 * applyRemoteConfig saves an ad interval and gives the weather keys to the repository.
 */
package com.evnerio.timestamp.ui.activity

import android.app.Application
import android.location.Address
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.ads.AndroidEventViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.home.TemperatureSource
import app.data.DataResult
import app.model.KeyWeather
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class MainViewModel(application: Application, private val repository: TemperatureSource) :
    AndroidEventViewModel<MainViewModel.Event>(application) {

    private val locationState = MutableStateFlow<Location?>(null)
    private val addressesState = MutableStateFlow<List<Address>>(emptyList())
    /**
     * Set only once, from the first line of the first address in the first non-empty list; later
     * updates leave it unchanged.
     */
    var address = ""

    /**
     * Both sources are StateFlows with initial values, so the first fetch runs at once with a null
     * location and an empty address list.
     */
    val temperature: StateFlow<DataResult<Int>?> =
        combine(locationState, addressesState) { location: Location?, addresses: List<Address> ->
            location to addresses
        }.flatMapLatest { data: Pair<Location?, List<Address>> ->
            repository.fetchTemperature(data.first, data.second)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Deletes the cache directory when the ViewModel is cleared. */
    public override fun onCleared() {
        // A failure to delete the cache is ignored, so clearing never throws.
        try {
            val cache: File = getApplication<Application>().getCacheDir()
            cache.deleteRecursively()
        } catch (e: Exception) {
        }
    }

    fun requireLocationData() {
        // Sends no event only when both a location and at least one address are held; a null
        // location or an empty list triggers a request.
        if (locationState.value != null && addressesState.value.isNotEmpty()) return
        sendEvent(Event.LocationRequired)
    }

    fun updateLocation(location: Location, addresses: List<Address>?) {
        if (!addresses.isNullOrEmpty() && address.isEmpty()) {
            // getAddressLine can return null, which is stored as an empty string, so a later
            // non-empty list can still set it.
            address = addresses[0].getAddressLine(0) ?: ""
        }
        // The location is updated before the addresses, so combine can briefly pair the new
        // location with old addresses; flatMapLatest drops that fetch when the addresses arrive.
        locationState.update { location }
        addressesState.update { addresses.orEmpty() }
    }

    // Asks for the location again, e.g. once its permission is granted.
    fun refresh() = sendEvent(Event.LocationRequired)

    // Keeps what the app reads from remote config: the interstitial capping interval and the
    // weather service keys.
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        getApplication<Application>().getSharedPreferences("TIMESTAMP", android.content.Context.MODE_PRIVATE).edit()
            .putInt("capping_ads", remoteConfig.getLong("capping_ads").toInt()).apply()
        // Gson returns null for an empty string, and orEmpty turns that into no keys; entries
        // without a key are dropped.
        val keys = Gson().fromJson(remoteConfig.getString("key_weather"), Array<KeyWeather>::class.java)
        repository.weatherKeys = keys.orEmpty().mapNotNull { it.key }
    }

    sealed class Event {
        object LocationRequired : Event()
    }
}
