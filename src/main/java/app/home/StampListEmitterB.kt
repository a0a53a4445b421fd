package app.home

import app.model.StyleStamp

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same forwarding as StampListEmitterA, used for the getStyles stream.
 */
class StampListEmitterB(private val cont: ProducerScope<List<StyleStamp>>) :
    FlowCollector<List<StyleStamp>> {
    override suspend fun emit(value: List<StyleStamp>) {
        cont.send(value)
    }
}
