package app.home

import android.location.Location
import retrofit2.HttpException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.data.DataResult
import kotlin.math.roundToInt

internal class TemperatureFetchFlow(
    private val source: TemperatureSource,
    private val location: Location?,
    private val weatherKeys: List<String>,
    private val onError: (Throwable) -> Unit,
) {
    /**
     * Emits Success from the cache when it holds a value; otherwise Loading first, then Success or
     * Error once the fetch attempt ends.
     */
    operator fun invoke(): Flow<DataResult<Int>> = channelFlow {
        // A cached value means no fetch is needed.
        if (source.cachedTemperature != null) {
            send(DataResult.Success(source.cachedTemperature))
            return@channelFlow
        }
        // Loading is sent from a child coroutine so the fetch runs concurrently; it is cancelled
        // before the final result is sent.
        val refreshJob = launch {
            send(DataResult.Loading(source.cachedTemperature))
        }
        try {
            // With no location or an empty key list, no request is made and the flow still ends
            // with Success.
            var temperature: Int? = null
            if (location != null && weatherKeys.isNotEmpty()) {
                val weatherKey = weatherKeys.random()
                temperature = source.weatherService.fetchWeather(
                    lat = location.latitude,
                    lon = location.longitude,
                    units = "metric",
                    appId = weatherKey,
                ).main?.temp?.roundToInt()
            }
            source.mutex.withLock {
                source.cachedTemperature = temperature
            }
            refreshJob.cancel()
            send(DataResult.Success(source.cachedTemperature))
        } catch (error: Throwable) {
            // Only HttpException and IOException failures are reported; anything else propagates.
            if (error !is HttpException && error !is IOException) throw error
            // onError runs before the Error result is sent.
            onError(error)
            refreshJob.cancel()
            send(DataResult.Error(source.cachedTemperature, error))
        }
    }
}
