package weather

/**
 * The base URL the Retrofit instance for [WeatherApi] is built with: the system property
 * `weather.base_url` when set (runs point it at the local stand-in server), otherwise the
 * OpenWeatherMap address.
 */
fun weatherBaseUrl(): String =
    System.getProperty("weather.base_url") ?: "https://api.openweathermap.org/data/2.5/"
