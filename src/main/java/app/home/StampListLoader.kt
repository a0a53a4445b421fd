package app.home

import app.model.StyleStamp

import util.FileUtils

import kotlinx.coroutines.channels.ProducerScope

class StampListLoader(
    private val repository: HomeRepository,
    private val showAll: Boolean
) {

    /**
     * Seeds the defaults if getStyles is empty, then collects for as long as the chosen flow
     * emits.
     */
    suspend fun load(cont: ProducerScope<List<StyleStamp>>) {
        val list = FileUtils.firstValue(
            repository.stampDao.getStyles()
        )

        // Emptiness is checked on getStyles even when showAll selects getAllStyles.
        if (list.isEmpty()) {
            repository.insertDefaultStyles()
        }

        if (showAll) {
            repository.stampDao.getAllStyles().collect(StampListEmitterA(cont))
        } else {
            repository.stampDao.getStyles().collect(StampListEmitterB(cont))
        }
    }
}
