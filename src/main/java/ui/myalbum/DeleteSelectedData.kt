/*
 * Deletes the selected album media off the main thread, then resets the album screen state and
 * requests a forced refresh.
 */
package ui.myalbum

import app.home.DeleteMediaAction
import app.model.SaveMode
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteSelectedData(viewModel: MyAlbumViewModel) {
    // Snapshot taken before the IO switch, so only paths selected at call time are deleted.
    val listSelected = viewModel.mutableUiState.value.listSelected
    withContext(
        Dispatchers.IO) {
        // The action is built and invoked at once. If it throws, the state reset and the refresh
        // below are skipped.
        DeleteMediaAction(
            paths = listSelected,
            albumStore = viewModel.repository
        )()
    }

    // Clear the selection once the deletion has finished
    while (true) {
        val prevUiState = viewModel.mutableUiState.value
        // Resets every field to its default, including selectable.
        val newUiState = UiState()
        // compareAndSet compares by equality and fails if another update landed in between, so the
        // loop retries.
        if (viewModel.mutableUiState.compareAndSet(prevUiState, newUiState)) {
            break
        }
    }
    // Sent only after the state reset has succeeded.
    viewModel.refreshEvent.send(
        SaveMode.FORCE
    )
}
