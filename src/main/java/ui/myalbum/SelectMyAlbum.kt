/*
 * Toggles one album in the selection held by the view model's UI state, keeping allSelected in
 * step with the size of the album list. Each write is a compare-and-set that is retried on
 * conflict.
 */
package ui.myalbum

import app.model.MyAlbum
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel
import kotlinx.coroutines.flow.firstOrNull

suspend fun selectMyAlbum(viewModel: MyAlbumViewModel, item: MyAlbum) {
    val previousUiState = viewModel.mutableUiState.value
    // Whether to add or remove is decided once from this snapshot. The loops below reread the
    // state but keep the chosen branch.
    val contains = previousUiState.listSelected.any {
        it == item.path
    }
    // firstOrNull suspends until listData first emits and yields null if the flow completes
    // without emitting.
    val listAlbum =
        viewModel.listData.firstOrNull()?.data
    // -1 when no list is available, so allSelected can never become true then.
    val sizeAlbum = listAlbum?.size ?: -1

    if (contains) {
        // Retry until no other update lands between the read and the write.
        while (true) {
            val prevUiState = viewModel.mutableUiState.value
            val mutableList = prevUiState.listSelected.toMutableList()
            // remove drops only the first matching path.
            mutableList.remove(item.path)
            val listSelected = mutableList
            // With 5 albums all selected, removing one leaves 4, so allSelected becomes false.
            val newUiState = prevUiState.copy(
                allSelected = listSelected.size == sizeAlbum,
                listSelected = listSelected
            )
            if (viewModel.mutableUiState.compareAndSet(prevUiState, newUiState)) {
                break
            }
        }
    } else {
        while (true) {
            val prevUiState = viewModel.mutableUiState.value
            val mutableList = prevUiState.listSelected.toMutableList()
            mutableList.add(item.path)
            val listSelected = mutableList
            // With 5 albums and 4 selected, adding the fifth makes allSelected true.
            val newUiState = prevUiState.copy(
                allSelected = listSelected.size == sizeAlbum,
                listSelected = listSelected
            )
            if (viewModel.mutableUiState.compareAndSet(prevUiState, newUiState)) {
                break
            }
        }
    }
}
