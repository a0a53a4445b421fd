package app.home

import app.model.StyleStamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Seeds the default stamps (DefaultStyles) when storage is empty, then forwards every value of
 * getAllStamps.
 */
fun PreviewCameraRepository.getListStamp(): Flow<List<StyleStamp>> = flow {
    db.seedDefaultStyles()
    // Every emission is forwarded unchanged, and the flow stays open for as long as getAllStamps
    // keeps emitting.
    emitAll(mediaDao.getAllStamps())
}
