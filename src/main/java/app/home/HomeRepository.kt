package app.home

import app.model.StyleStamp

import com.evnerio.timestamp.data.local.AppDatabase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import loading.LoadingState

/**
 * stampDao is read once from the database here. All style reads and writes below go through it.
 */
class HomeRepository(
    loadingHolder: LoadingState,
    val database: AppDatabase
) {

    val loadingFlow = loadingHolder.isLoading
    val stampDao = database.styleDao()

    /**
     * Seeds the 40 built-in styles (DefaultStyles) when the table is empty; rows already present,
     * favourites included, are kept. Returns whether it seeded.
     */
    suspend fun insertDefaultStyles(): Boolean = database.seedDefaultStyles()

    /**
     * Seeds the defaults on first use, then emits the styles, all of them or the favourites only,
     * again after every change to the table.
     */
    fun loadStampList(favoritesOnly: Boolean): Flow<List<StyleStamp>> = channelFlow {
        StampListLoader(this@HomeRepository, showAll = !favoritesOnly).load(this)
    }

    /**
     * Seeds the defaults on first use, then returns the flow for key. It emits null while no style
     * has that id.
     */
    suspend fun getStyleFromKey(key: Int): Flow<StyleStamp?> {
        insertDefaultStyles()
        return stampDao.getStampById(key)
    }

}
