package weather

/** Another name for [WeatherApi], the one app/di's Retrofit creates. */
interface WeatherService : WeatherApi
