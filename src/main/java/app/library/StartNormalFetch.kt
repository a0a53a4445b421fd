/*
 * Starts a normal library fetch: it starts content observer registration, then sends NORMAL to the
 * photo and video init channels.
 */
package app.library

import androidx.lifecycle.viewModelScope
import app.model.SaveMode
import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.launch

internal suspend fun LibraryViewModel.startNormalFetch() {
    // launch returns at once, so the two sends below do not wait for registration to finish; each
    // send may suspend until its channel accepts the value.
    viewModelScope.launch {
        registerContentObserver()
    }
    photoInitChannel.send(SaveMode.NORMAL)
    videoInitChannel.send(SaveMode.NORMAL)
}
