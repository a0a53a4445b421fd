/*
 * Gives the stamp editor access to stored stamp styles through the database's StyleStampDao.
 * Reading a style first seeds the defaults and then follows that row's changes. Setting a
 * favourite writes an updated copy back and returns it.
 */
package app.home

import app.model.StyleStamp
import app.stamps.db.StyleStampDao
import com.evnerio.timestamp.data.local.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/**
 * The stamp editor's access to the styles.
 */
class StampRepository(private val db: AppDatabase) {

    val mediaDao: StyleStampDao = db.mediaDao()

    /** The DAO under the name the editor's favourite update uses. */
    val styleStampRef: StyleStampDao get() = mediaDao

    /**
     * Seeds the defaults on first use, then emits the style with [id] after every change to it.
     * Emits nothing while no style has that id.
     */
    fun getStyleStamp(id: Int): Flow<StyleStamp> = flow {
        // Runs on every collection, before the first style is emitted.
        db.seedDefaultStyles()
        emitAll(mediaDao.getStampById(id).filterNotNull())
    }

    /** Stores [style] with its favourite flag set to [favorite]; returns the stored style. */
    suspend fun setFavorite(style: StyleStamp, favorite: Boolean): StyleStamp {
        // The style passed in is left unchanged; callers must use the returned copy to see the new
        // flag.
        val updated = style.copy(isFavorite = favorite)
        mediaDao.update(updated)
        return updated
    }
}
