/*
 * Switches the stamp list to favorites by clearing isAllStamp in the UI state, then sending
 * FAVORITE on the refresh channel.
 */
package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel
import kotlinx.coroutines.flow.update

suspend fun selectFavoriteStamp(viewModel: HomeViewModel) {
    viewModel.uiState.update {
        it.copy(isAllStamp = false)
    }
    viewModel.refreshChannel.send(StampFilter.FAVORITE)
}
