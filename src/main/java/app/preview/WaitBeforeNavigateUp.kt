package app.preview

import kotlinx.coroutines.delay

/**
 * Only waits through FileUtils.delay(200L). It performs no navigation itself.
 */
suspend fun waitBeforeNavigateUp() {
    delay(200L)
}
