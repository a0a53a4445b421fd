package app.home

import app.model.StyleStamp

import util.FileUtils

import kotlinx.coroutines.channels.ProducerScope

class StampListLoader(
    private val repository: HomeRepository,
    private val showAll: Boolean
) {

    /**
     * Seeds the defaults if the table is empty, then collects all styles (showAll) or the
     * favourites only, for as long as that flow emits.
     */
    suspend fun load(channel: ProducerScope<List<StyleStamp>>) {
        val list = FileUtils.firstValue(
            repository.stampDao.getAllStamps()
        )

        // The defaults are seeded only into an empty table.
        if (list.isEmpty()) {
            repository.insertDefaultStyles()
        }

        if (showAll) {
            repository.stampDao.getAllStamps().collect(StampListSender(channel))
        } else {
            repository.stampDao.getFavoriteStamps().collect(StampListSender(channel))
        }
    }
}
