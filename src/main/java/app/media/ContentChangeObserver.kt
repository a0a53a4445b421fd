/*
 * Adapts ContentObserver to a lambda by passing each onChange selfChange flag to the callback.
 */
package app.media

import android.database.ContentObserver
import android.os.Handler

class ContentChangeObserver(
    private val callback: (Boolean) -> Unit,
    handler: Handler?
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        callback(selfChange)
    }
}
