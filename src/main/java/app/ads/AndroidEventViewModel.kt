/*
 * A base view model for one-shot UI events. sendEvent launches in viewModelScope, waits for an
 * optional suspend task, then passes the event through the channel to whoever collects eventFlow.
 * The static companion form lets bindings send an event without a task.
 */
package app.ads

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class AndroidEventViewModel<Event>(application: Application) : AndroidViewModel(application) {
    val eventChannel = Channel<Event>()
    /**
     * Each event reaches exactly one collector.
     */
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * The event is sent only after task finishes. The channel has no buffer, so sending waits
     * until eventFlow is collected.
     */
    fun sendEvent(event: Event, task: suspend () -> Unit = {}) {
        // Clearing the view model cancels this scope, which drops any send still waiting for a
        // collector.
        viewModelScope.launch {
            // A task that throws ends the coroutine before the send, so that event is never
            // delivered.
            task()
            eventChannel.send(event)
        }
    }

    companion object {
        /** The static form the bindings call. */
        @JvmStatic
        fun <E> sendEvent(viewModel: AndroidEventViewModel<E>, event: E) = viewModel.sendEvent(event)
    }
}
