/*
 * Delivers one-off events from a ViewModel to collectors through a channel exposed as a flow.
 * sendEvent runs an optional suspend task in viewModelScope before sending, so the event arrives
 * only after that task has finished.
 */
package app.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class EventViewModel<Event> : ViewModel() {
    /**
     * A rendezvous channel, so each send suspends until a collector receives, and receiveAsFlow
     * hands each event to just one collector.
     */
    val eventChannel = Channel<Event>()
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    fun sendEvent(event: Event, task: suspend () -> Unit = {}) {
        viewModelScope.launch {
            task()
            eventChannel.send(event)
        }
    }

    suspend fun emitEvent(event: Event) {
        eventChannel.send(event)
    }

    companion object {
        /** The static form the bindings call. */
        @JvmStatic
        fun <E> sendEvent(viewModel: EventViewModel<E>, event: E) = viewModel.sendEvent(event)
    }
}
