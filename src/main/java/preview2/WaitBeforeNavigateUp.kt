/*
 * Suspends the caller for a fixed pause, which ends early if the coroutine is cancelled.
 */
package preview2

import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel
import kotlinx.coroutines.delay

internal suspend fun PreviewMultipleViewModel.waitBeforeNavigateUp() {
    // Suspends for 200 ms and does nothing else.
    delay(200)
}
