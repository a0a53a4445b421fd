/*
 * Turns a Flow of Preferences into a Flow of one key's value. Each collect subscribes upstream
 * with a new WatchValueCollector, which does the lookup and applies the default.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WatchValueFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T?
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect(
            WatchValueCollector(
                collector = collector,
                key = key,
                defaultValue = defaultValue
            )
        )
    }
}
