package app.home

import android.location.Address
import android.location.Location
import app.data.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import weather.WeatherApi

class TemperatureSource(
    val weatherService: WeatherApi,
) {
    /**
     * Guards writes to cachedTemperature; TemperatureFetchFlow reads it without this lock.
     */
    val mutex = Mutex()
    var cachedTemperature: Int? = null

    /** The weather API keys; each request sends one of them, picked at random, as `appid`. */
    var weatherKeys: List<String> = emptyList()

    /** The temperature at [location] in Celsius, as TemperatureFetchFlow reports it. */
    fun fetchTemperature(location: Location?, addresses: List<Address>): Flow<DataResult<Int>> =
        TemperatureFetchFlow(this, location, weatherKeys, onError = {})()
}
