/*
 * A bindable program that runs either as an update or delete returning an Int, or as an insert
 * returning a Long.
 */
package db.sqlite

interface SqliteStatement : SqliteProgram {
    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
