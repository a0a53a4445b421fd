/*
 * Adapts a producer scope into a FlowCollector, so code that emits lists of stamp styles can feed
 * a channel flow.
 */
package app.home

import app.model.StyleStamp

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each list into the channel. send suspends until the list is accepted.
 */
class StampListSender(private val channel: ProducerScope<List<StyleStamp>>) :
    FlowCollector<List<StyleStamp>> {
    override suspend fun emit(value: List<StyleStamp>) {
        channel.send(value)
    }
}
