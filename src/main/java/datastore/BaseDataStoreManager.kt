/*
 * Holds a preferences DataStore named user_preferences that runs on an IO scope, and writes single
 * values to it through save.
 */
package datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseDataStoreManager(
    val context: Context
) {

    val Context.dataStore by preferencesDataStore(
        name = "user_preferences",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        // The key and value are cast to Any so one SetValueAction class can set a value of any T.
        context.dataStore.edit { SetValueAction(key as Preferences.Key<Any>, value as Any)(it) }
    }
}
