/*
 * Maps a weather JSON reply for Gson: each @SerializedName gives the JSON key, and the nested
 * Main, Clouds, Sys, Coord and Wind classes take its inner objects.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys absent from the reply simply stay null.
 */
data class WeatherResponse(
    @SerializedName("visibility") val visibility: Int? = null,
    @SerializedName("timezone") val timezone: Int? = null,
    @SerializedName("main") val main: Main? = null,
    @SerializedName("clouds") val clouds: Clouds? = null,
    @SerializedName("sys") val sys: Sys? = null,
    @SerializedName("dt") val dt: Int? = null,
    @SerializedName("coord") val coord: Coord? = null,
    @SerializedName("weather") val weather: List<Any>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cod") val cod: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("base") val base: String? = null,
    @SerializedName("wind") val wind: Wind? = null
) {
    override fun toString(): String {
        return "WeatherResponse(visibility=$visibility, timezone=$timezone, main=$main, clouds=$clouds, sys=$sys, dt=$dt, coord=$coord, weather=$weather, name=$name, cod=$cod, id=$id, base=$base, wind=$wind)"
    }

    /**
     * Values are kept as read, and no unit conversion happens here.
     */
    data class Main(@SerializedName("temp") val temp: Double? = null, @SerializedName("humidity") val humidity: Int? = null)

    data class Clouds(@SerializedName("all") val all: Int? = null)

    data class Sys(@SerializedName("country") val country: String? = null)

    data class Coord(@SerializedName("lat") val lat: Double? = null, @SerializedName("lon") val lon: Double? = null)

    data class Wind(@SerializedName("speed") val speed: Double? = null)
}
