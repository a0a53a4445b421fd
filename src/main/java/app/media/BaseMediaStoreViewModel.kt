/*
 * Loads media data through the subclass's loadData and keeps it current. After a load, one
 * observer on the external MediaStore files URI is registered, with callbacks on the main looper,
 * and every change it reports triggers a full reload. UI events pass through a channel exposed as
 * a flow. Clearing the view model unregisters the observer.
 */
package app.media

import android.app.Application
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evnerio.timestamp.ui.library.LibraryViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseMediaStoreViewModel<Event>(application: Application) :
    AndroidViewModel(application) {

    private var contentObserver: ContentObserver? = null

    val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    /**
     * The send runs in a launched coroutine because the default rendezvous channel suspends until
     * a collector of events receives it.
     */
    fun sendEvent(event: LibraryViewModel.Event) {
        viewModelScope.launch {
            eventChannel.send(event as Event)
        }
    }

    abstract suspend fun loadData(reset: Boolean)

    companion object {
        /** The static form the library binding calls. */
        @JvmStatic
        fun sendEvent(viewModel: BaseMediaStoreViewModel<*>, event: LibraryViewModel.Event) = viewModel.sendEvent(event)
    }

    fun fetchData(reset: Boolean) {
        viewModelScope.launch {
            loadData(reset)
            // The observer is registered only after the first load returns. Later calls from
            // reloads add nothing, because addContentObserver checks for an existing observer.
            addContentObserver()
        }
    }

    override fun onCleared() {
        contentObserver?.let {
            getApplication<Application>().contentResolver.unregisterContentObserver(it)
        }
    }

    fun registerContentObserver() {
        viewModelScope.launch {
            addContentObserver()
        }
    }

    private fun addContentObserver() {
        if (contentObserver == null) {
            contentObserver = ContentChangeObserver(
                // Reload from scratch whenever the media store changes
                callback = {
                    fetchData(true)
                },
                handler = Handler(Looper.getMainLooper())
            )
            // Passing true also reports changes to URIs beneath this collection.
            getApplication<Application>().contentResolver.registerContentObserver(
                MediaStore.Files.getContentUri("external"),
                true,
                contentObserver!!
            )
        }
    }

}
