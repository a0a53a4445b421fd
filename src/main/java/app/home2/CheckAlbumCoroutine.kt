package app.home2

import com.evnerio.timestamp.ui.home.HomeViewModel
import kotlinx.coroutines.flow.first

suspend fun HomeViewModel.checkAlbumCoroutine() {
    // Only the first emission is read. A null result is stored as an empty string.
    val fix = repository.checkListAlbum().first() ?: ""
    stampText.value = fix
}
