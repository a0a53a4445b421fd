package db.sqlite

/**
 * A basic implementation of [SqliteQuery] which wraps a raw query and binds no arguments.
 */
class SimpleSqliteQuery(override val query: String) : SqliteQuery {

    /**
     * Nothing is bound, so the query must contain no parameter placeholders.
     */
    override fun bindTo(program: SqliteProgram) {
        /* no-op */
    }

}
