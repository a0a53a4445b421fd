package app.home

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
}
