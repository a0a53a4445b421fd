/*
 * Maps each Preferences snapshot to the value under one key, and passes defaultValue downstream
 * when that key is absent.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WatchValueCollector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T?
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: defaultValue)
    }
}
