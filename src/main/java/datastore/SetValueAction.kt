/*
 * Wraps one key and value so that an edit block can write them into MutablePreferences by invoking
 * the object.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SetValueAction(
    private val key: Preferences.Key<Any>,
    private val newValue: Any
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[key] = newValue
    }
}
