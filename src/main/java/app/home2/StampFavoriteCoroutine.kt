package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel
import kotlinx.coroutines.flow.update

/** Switches the stamp list to the favorite stamps. */
suspend fun stampFavorite(viewModel: HomeViewModel) {
    // Flag goes false before FAVORITE is emitted, matching the refresh filter.
    viewModel.uiState.update {
        it.copy(isAllStamp = false)
    }
    viewModel.refreshChannel.send(StampFilter.FAVORITE)
}
