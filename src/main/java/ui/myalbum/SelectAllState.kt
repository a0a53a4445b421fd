/*
 * Toggles select-all on the album screen: it waits for the first album list the flow emits, then
 * clears the selection if everything is selected, or else selects every item path.
 */
package ui.myalbum

import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel
import kotlinx.coroutines.flow.firstOrNull

suspend fun selectAllState(viewModel: MyAlbumViewModel) {
    val listAlbum =
        viewModel.listData.firstOrNull()?.data
    // Does nothing if the flow ends without emitting or its data is null.
    listAlbum?.let { albums ->
        val sizeSelected = viewModel.mutableUiState.value.listSelected.size
        val sizeAlbum = albums.size
        // Only the counts are compared: 3 selected of 3 clears the selection, while 2 of 3 selects
        // all.
        if (sizeSelected == sizeAlbum) {
            // compareAndSet fails if another update changed the state after it was read, so the
            // loop rereads and copies again.
            while (true) {
                val prevUiState = viewModel.mutableUiState.value
                val newUiState = prevUiState.copy(
                    allSelected = false,
                    listSelected = emptyList()
                )
                if (viewModel.mutableUiState.compareAndSet(prevUiState, newUiState)) {
                    break
                }
            }
        } else {
            val listSelected = albums.map { it.path }
            while (true) {
                val prevUiState = viewModel.mutableUiState.value
                val newUiState = prevUiState.copy(
                    allSelected = true,
                    listSelected = listSelected
                )
                if (viewModel.mutableUiState.compareAndSet(prevUiState, newUiState)) {
                    break
                }
            }
        }
    }
}
