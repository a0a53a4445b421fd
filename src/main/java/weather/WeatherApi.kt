/*
 * Retrofit API for a suspending GET on the weather path, with coordinates, units and app id as
 * query parameters.
 */
package weather

import retrofit2.http.GET
import retrofit2.http.Query
import app.model.WeatherResponse

interface WeatherApi {
    @GET("weather")
    suspend fun fetchWeather(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("units") units: String,
        @Query("appid") appId: String
    ): WeatherResponse
}
