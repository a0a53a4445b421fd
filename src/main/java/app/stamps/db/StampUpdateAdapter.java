/*
 * Binds a stamp to an UPDATE that rewrites all six columns of the row with the same id, and
 * StampDao.update acquires it inside a transaction. Under OR REPLACE, a constraint conflict during
 * the update removes the conflicting row instead of failing.
 */
package app.stamps.db;

import app.model.StyleStamp;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampUpdateAdapter extends EntityDeletionOrUpdateAdapter<StyleStamp> {
    public StampUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE `stamps` SET `fontAssets` = ?,`textColor` = ?,`id` = ?,`isFavorite` = ?,`srcAssets` = ?,`typeStamp` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, StyleStamp styleStamp) {
        String str = styleStamp.fontAssets;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, styleStamp.textColor);
        statement.bindLong(3, styleStamp.id);
        // Booleans are stored as 0 or 1, and the query readers map them back with a nonzero test.
        statement.bindLong(4, styleStamp.isFavorite ? 1 : 0);
        String str2 = styleStamp.srcAssets;
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        statement.bindLong(6, styleStamp.typeStamp);
        // The id is bound a second time for the WHERE clause
        statement.bindLong(7, styleStamp.id);
    }
}
