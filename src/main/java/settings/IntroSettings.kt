/*
 * Exposes the stored intro flag as a WatchValueFlow built over this manager's DataStore
 * preferences stream.
 */
package settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore.BaseDataStoreManager
import datastore.catchAndHandleError
import kotlinx.coroutines.flow.catch
import datastore.WatchValueFlow

class IntroSettings(
    context: Context
) : BaseDataStoreManager(context){

    object Keys {
        /**
         * Values are stored under this name, so renaming it would leave existing saved values
         * unread.
         */
        val showIntroKey = booleanPreferencesKey("show_intro")
    }

    val introState: WatchValueFlow<Boolean>

    init {
        // The catch sits upstream of WatchValueFlow, so read errors go to catchAndHandleError
        // first.
        val data = this.context.dataStore.data.catch { catchAndHandleError(it) }
        introState = WatchValueFlow(
            upstream = data,
            key = Keys.showIntroKey,
            defaultValue = true,
        )
    }
}
