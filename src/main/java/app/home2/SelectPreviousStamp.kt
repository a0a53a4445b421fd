package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel

/**
 * Moves the selection one position back from the current stamp.
 */
suspend fun HomeViewModel.selectPreviousStamp() {
    selectStamp(stampConfig.value.position - 1)
}
