package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WatchValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Boolean?
) : Flow<Any?> {
    /**
     * Each collect subscribes to upstream again, so separate collectors share nothing.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            WatchValueCollector(
                collector = collector,
                key = key,
                defaultValue = defaultValue
            )
        )
    }
}
