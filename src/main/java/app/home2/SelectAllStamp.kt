package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel
import kotlinx.coroutines.flow.update

/** Switches the stamp list to all stamps. */
suspend fun selectAllStamp(viewModel: HomeViewModel) {
    // Set the flag before emitting ALL, so observers see isAllStamp true with the refresh.
    viewModel.uiState.update {
        it.copy(isAllStamp = true)
    }
    viewModel.refreshChannel.send(StampFilter.ALL)
}
