package db.sqlite

import java.io.Closeable

/**
 * Closeable, so each program should be closed once no longer run. Value parameters are non-null;
 * SQL NULL goes through bindNull.
 */
interface SqliteProgram : Closeable {
    /**
     * Bind a long value to this statement.
     *
     * @param index The index to bind the value at
     * @param value The value to bind
     */
    fun bindLong(index: Int, value: Long)

    /**
     * Bind a byte array value to this statement.
     *
     * @param index The index to bind the value at
     * @param value The value to bind
     */
    fun bindBlob(index: Int, value: ByteArray)

    /**
     * Bind a double value to this statement. Note that the value comes before the index.
     *
     * @param value The value to bind
     * @param index The index to bind the value at
     */
    fun bindDouble(value: Double, index: Int)

    /**
     * Bind a NULL value to this statement.
     *
     * @param index The index to bind the NULL value at
     */
    fun bindNull(index: Int)

    /**
     * Bind a String value to this statement.
     *
     * @param index The index to bind the value at
     * @param value The value to bind
     */
    fun bindString(index: Int, value: String)
}
