/*
 * Serialises values to JSON and reads them back by class through one Gson.
 */
package json

import com.google.gson.Gson

// Gson with the type first.
class JsonConverter {

    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)
}
