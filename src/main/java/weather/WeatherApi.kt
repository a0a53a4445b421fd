package weather

import kg.f_2
import kg.t_2
import app.model.WeatherResponse

interface WeatherApi {
    @f_2("weather")
    suspend fun fetchWeather(
        @t_2("lat") lat: Double,
        @t_2("lon") lon: Double,
        @t_2("units") units: String,
        @t_2("appid") appId: String
    ): WeatherResponse
}
