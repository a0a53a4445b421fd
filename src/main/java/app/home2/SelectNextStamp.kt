package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel

/**
 * Moves the selection one position forward from the current stamp.
 */
suspend fun HomeViewModel.selectNextStamp() {
    selectStamp(stampConfig.value.position + 1)
}
