package db.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

/**
 * Closeable, so callers can release the database with use { } or close().
 */
interface SqliteDatabase : Closeable {
    /**
     * Declares the exception for Java callers; Kotlin callers are not forced to catch it.
     */
    @Throws(SQLException::class)
    fun execSQL(sql: String)

    fun beginTransaction()

    fun endTransaction()

    fun setTransactionSuccessful()

    /**
     * Runs the provided query and returns a cursor over the result set.
     *
     * @param query the query to be executed.
     */
    fun query(query: SqliteQuery): Cursor

    /**
     * Runs the provided query and returns a cursor over the result set.
     *
     * @param query the query to be executed.
     * @param cancellationSignal A signal to cancel the operation in progress.
     */
    fun query(query: SqliteQuery, cancellationSignal: CancellationSignal): Cursor

    /**
     * Compiles the given SQL statement.
     *
     * @param sql The SQL statement to compile.
     */
    fun compileStatement(sql: String): SqliteStatement

    fun isWriteAheadLoggingEnabled(): Boolean

    fun inTransaction(): Boolean

    fun isOpen(): Boolean

    fun beginTransactionReadOnly()
}
