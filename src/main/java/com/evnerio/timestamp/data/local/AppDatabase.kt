/*
 * Room database over one table of StyleStamp rows, reached through a single DAO. Callers run
 * seedDefaultStyles so that a fresh install starts with the built-in styles.
 */
package com.evnerio.timestamp.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.model.StyleStamp
import app.stamps.db.StyleStampDao
import kotlinx.coroutines.flow.first

/**
 * The app's Room database, file "stamps" (built in app/di/SingletonComponent with
 * fallbackToDestructiveMigration). Room finds its implementation, [AppDatabase_Impl], by name.
 */
@Database(entities = [StyleStamp::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    /** The stamps DAO. */
    abstract fun styleDao(): StyleStampDao

    /** The stamps DAO, the same instance as [styleDao]. */
    fun mediaDao(): StyleStampDao = styleDao()

    /**
     * Inserts [DefaultStyles] when table `stamps` is empty; a table with rows is left as it is.
     * Check and insert run in one transaction, so concurrent first starts seed once. Returns
     * whether it seeded.
     */
    suspend fun seedDefaultStyles(): Boolean = withTransaction {
        val dao = styleDao()
        // first() takes the flow's current rows and stops collecting, so the check reads the table
        // once and does not wait for later changes.
        if (dao.getAllStamps().first().isNotEmpty()) {
            false
        } else {
            // The spread operator passes all 40 styles as varargs in one call, inside the same
            // transaction as the emptiness check.
            dao.insertAll(*DefaultStyles.all.toTypedArray())
            true
        }
    }
}
