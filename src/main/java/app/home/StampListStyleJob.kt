/*
 * Clears everything in StampRepository's mediaDao, then inserts styleList and returns insertAll's
 * result.
 */
package app.home

import app.model.StyleStamp

class StampListStyleJob(
    private val repository: StampRepository,
    private val styleList: List<StyleStamp>
) {
    suspend fun run(): Any? {
        repository.mediaDao.deleteAll()
        return repository.mediaDao.insertAll(*styleList.toTypedArray())
    }
}
