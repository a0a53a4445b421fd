package datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Downstream collectors receive one empty Preferences and keep running instead of failing.
 */
suspend fun FlowCollector<Preferences>.catchAndHandleError(cause: Throwable) {
    // Read failures fall back to empty preferences; anything else is rethrown
    if (cause is IOException) {
        emit(emptyPreferences())
        return
    } else {
        throw cause
    }
}
