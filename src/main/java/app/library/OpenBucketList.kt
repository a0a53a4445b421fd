/*
 * Marks the bucket list as open by atomically setting bucketOpened to true.
 */
package app.library

import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.flow.update

internal suspend fun LibraryViewModel.openBucketList() {
    bucketOpened.update { true }
}
