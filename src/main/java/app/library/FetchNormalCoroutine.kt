package app.library

import androidx.lifecycle.viewModelScope
import app.media.registerObserverCoroutine
import app.model.SaveMode
import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.launch

internal suspend fun LibraryViewModel.fetchNormalCoroutine() {
    // Runs as a separate job, so the save and refresh below do not wait for it.
    viewModelScope.launch {
        registerObserverCoroutine()
    }
    saver.emit(SaveMode.NORMAL)
    refresher.refresh(SaveMode.NORMAL)
}
