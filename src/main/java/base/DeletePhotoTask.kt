/*
 * A deletion that callers can store and run later as a suspend function.
 */
package base

import java.io.File

/** Deletes the photo file at [path] (the photo preview's, once the delete dialog confirms); a failed delete goes unreported. */
class DeletePhotoTask(private val path: String) : suspend () -> Unit {
    override suspend fun invoke() {
        File(path).delete()
    }
}
