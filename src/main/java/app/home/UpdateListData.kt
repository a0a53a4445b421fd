/*
 * Turns a DataResult of album items into a flow that emits exactly one value, applying the
 * screen's selectable mode and selected paths to each item.
 */
package app.home

import app.model.MyAlbum
import app.data.DataResult
import kotlinx.coroutines.flow.flow
import ui.myalbum.UiState

fun updateListData(data: DataResult<List<MyAlbum>>?, state: UiState) = flow {
    // Error and Loading pass through unchanged. Success is rebuilt with the current selection
    // flags. Any other input, including null, emits null.
    val finalData = when (data) {
        is DataResult.Error,
        is DataResult.Loading, -> {
            data
        }
        is DataResult.Success -> {
            DataResult.Success(data.data?.map {
                // An item is marked selected when its path is in state.listSelected; with only
                // "/a.png" selected, only the item at that path gets true.
                MyAlbum(it.path, state.selectable, it.duration, state.listSelected.contains(it.path))
            })
        }
        else -> {
            null
        }
    }
    emit(finalData)
}
