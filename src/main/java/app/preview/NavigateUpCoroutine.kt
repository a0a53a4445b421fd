package app.preview

import util.FileUtils

/**
 * Only waits through FileUtils.delay(200L). It performs no navigation itself.
 */
suspend fun navigateUpCoroutine() {
    FileUtils.delay(200L)
}
