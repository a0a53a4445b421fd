package db.sqlite

/**
 * A SQL string paired with the callback that binds its parameters.
 */
interface SqliteQuery {
    /**
     * @return Raw SQL query to be run
     */
    val query: String

    /**
     * Callback to bind parameters to a matching statement.
     *
     * @param program The program or statement to be bound to.
     */
    fun bindTo(program: SqliteProgram)
}
