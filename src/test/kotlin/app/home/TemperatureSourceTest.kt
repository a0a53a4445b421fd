/*
 * Tests TemperatureSource against a local weather stub server built from a station CSV. The source
 * is built the same way the app builds it, through the weather.base_url property that
 * weatherBaseUrl reads. Each test reads the last value that fetchTemperature emits. That value is
 * a DataResult, which the tests check for its type, its data and the source's cache.
 */
package app.home

import android.location.Location
import app.data.DataResult
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import weather.WeatherApi
import weather.weatherBaseUrl
import weatherstub.WeatherStubServer

@RunWith(RobolectricTestRunner::class)
class TemperatureSourceTest {
    private val server = WeatherStubServer.start(File("stubs/weatherstub/stations.csv"), 0)

    @After
    fun tearDown() {
        server.stop()
        // The base-URL property is JVM-wide, so it is cleared to keep later tests on the default
        // address.
        System.clearProperty("weather.base_url")
    }

    /** Built as app/di builds it: Gson converter, a new OkHttpClient, the configured base URL. */
    private fun source(): TemperatureSource {
        // Must be set before weatherBaseUrl() is read on the next line, or the client would point
        // at the public service.
        System.setProperty("weather.base_url", server.baseUrl())
        val retrofit = Retrofit.Builder().baseUrl(weatherBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson())).client(OkHttpClient()).build()
        return TemperatureSource(retrofit.create(WeatherApi::class.java)).apply { weatherKeys = listOf("key") }
    }

    private fun location(lat: Double, lon: Double) =
        Location("gps").apply { latitude = lat; longitude = lon }

    @Test
    fun temperatureOfTheNearestStation() = runBlocking {
        val source = source()
        // Hanoi's station (28.6 C) is the nearest to this point.
        val result = source.fetchTemperature(location(20.9, 105.7), emptyList()).last()
        assertTrue(result is DataResult.Success)
        // The station's 28.6 °C comes back rounded to 29 and is kept as the cached temperature.
        assertEquals(29, result.data)
        assertEquals(29, source.cachedTemperature)
    }

    @Test
    fun serverDownGivesAnErrorAndNoTemperature() = runBlocking {
        val source = source()
        // Stopping the server before the request makes the call fail with an IOException, carried
        // in an Error with no data.
        server.stop()
        val result = source.fetchTemperature(location(51.5, -0.1), emptyList()).last()
        assertTrue(result is DataResult.Error && result.throwable is IOException)
        assertNull(result.data)
    }

    @Test
    fun cachedTemperatureIsServedWithoutARequest() = runBlocking {
        // A cached value is returned as a Success even though the server is down, so no request
        // was made.
        val source = source().apply { cachedTemperature = 5 }
        server.stop()
        val result = source.fetchTemperature(location(51.5, -0.1), emptyList()).last()
        assertTrue(result is DataResult.Success)
        assertEquals(5, result.data)
    }
}
