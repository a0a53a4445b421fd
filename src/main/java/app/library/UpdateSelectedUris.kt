/*
 * Rebuilds selectedUris from a JSON media list. Gson parses the string into JsonMedia items, which
 * are converted to LibraryMedia on the Default dispatcher, and the URIs of the items flagged
 * selected replace the current value.
 */
package app.library

import app.library.toLibraryMedia
import app.model.JsonMedia
import com.google.gson.Gson
import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun LibraryViewModel.updateSelectedUris(jsonList: String) {
    // Any failure to parse or convert ends the call quietly, leaving selectedUris unchanged.
    try {
        // Gson yields null for blank input, so toList would then throw and the catch returns.
        val jsonMediaList = Gson().fromJson(jsonList, Array<JsonMedia>::class.java).toList()

        withContext(Dispatchers.Default) {
            // For example, three items with only the second selected leave selectedUris holding a
            // single URI; if none are selected, it becomes an empty list.
            jsonMediaList
                .map { jsonMedia -> toLibraryMedia(jsonMedia) }
                .filter { item -> item.selected }
                .let { itemList ->
                    selectedUris.update { itemList.map { media -> media.uri } }
                }
        }
    } catch (e: Exception) {
        return
    }
}
