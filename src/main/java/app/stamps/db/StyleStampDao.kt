package app.stamps.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.model.StyleStamp
import kotlinx.coroutines.flow.Flow

/**
 * The stamps DAO. [StampDao] is its implementation, in the shape Room generates (no annotation
 * processor runs here; the annotations only document it).
 */
@Dao
abstract class StyleStampDao {
    /** Removes every row, favourites included. Blocking: not for use inside withTransaction. */
    @Query("DELETE FROM stamps")
    abstract fun deleteAll()

    @Query("Select * from stamps")
    abstract fun getAllStamps(): Flow<List<StyleStamp>>

    @Query("Select * from stamps where isFavorite = 1")
    abstract fun getFavoriteStamps(): Flow<List<StyleStamp>>

    /** Emits null while no row has [id]. */
    @Query("Select * from stamps where id = :id")
    abstract fun getStampById(id: Int): Flow<StyleStamp?>

    /** Inserts or replaces (same id), returning the row ids in argument order. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(vararg stamps: StyleStamp): LongArray

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(styleStamp: StyleStamp)
}
