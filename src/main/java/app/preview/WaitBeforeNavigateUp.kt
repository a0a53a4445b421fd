package app.preview

import kotlinx.coroutines.delay

/**
 * Only waits 200 ms. It performs no navigation itself.
 */
suspend fun waitBeforeNavigateUp() {
    delay(200L)
}
