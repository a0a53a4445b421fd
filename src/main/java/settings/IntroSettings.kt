package settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore.CatchAndHandleError
import datastore.DataStoreManager
import datastore.WatchValueFlow

class IntroSettings(
    context: Context
) : DataStoreManager(context){

    /**
     * Readers and writers share these keys, so the preference name stays the same everywhere.
     */
    object Keys {
        val showIntroKey = booleanPreferencesKey("show_intro")
    }

    val introState: WatchValueFlow<Boolean>

    init {
        val data = getDataStore(this.context).data
        // the instance is created and not used further
        CatchAndHandleError(null)
        // Until show_intro has been stored, introState falls back to true.
        introState = WatchValueFlow(
            dataStore = data,
            key = Keys.showIntroKey,
            defValue = true,
        )
    }
}
