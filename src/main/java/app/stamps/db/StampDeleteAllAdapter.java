/*
 * Supplies the shared statement that StampDao.deleteAll acquires, runs in a transaction and
 * releases to empty the stamps table.
 */
package app.stamps.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StampDeleteAllAdapter extends SharedSQLiteStatement {
    public StampDeleteAllAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM stamps";
    }
}
