package app.home

import app.model.StyleStamp

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each list into the channel. send suspends until the list is accepted.
 */
class StampListEmitterA(private val cont: ProducerScope<List<StyleStamp>>) :
    FlowCollector<List<StyleStamp>> {
    override suspend fun emit(value: List<StyleStamp>) {
        cont.send(value)
    }
}
