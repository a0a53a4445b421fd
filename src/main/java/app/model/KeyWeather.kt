/*
 * Holds a key string that Gson reads from the JSON field key, null when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class KeyWeather(
    @SerializedName("key") val key: String? = null
)
