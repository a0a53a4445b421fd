/*
 * Replaces every stored style with styleList, deleting before inserting, and returns insertAll's
 * result.
 */
package app.home

import app.model.StyleStamp

class PreviewCameraListStyleJob(
    private val repository: PreviewCameraRepository,
    private val styleList: List<StyleStamp>
) {
    suspend fun run(): Any? {
        repository.mediaDao.deleteAll()
        return repository.mediaDao.insertAll(*styleList.toTypedArray())
    }
}
