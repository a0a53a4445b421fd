/*
 * Binds a stamp's six fields to an insert that, under SQLite's OR IGNORE, skips a row that would
 * break a constraint instead of failing or replacing the existing row.
 */
package app.stamps.db;

import app.model.StyleStamp;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampInsertIgnoreAdapter extends EntityInsertionAdapter<StyleStamp> {
    public StampInsertIgnoreAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `stamps` (`fontAssets`,`textColor`,`id`,`isFavorite`,`srcAssets`,`typeStamp`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, StyleStamp styleStamp) {
        String str = styleStamp.fontAssets;
        // A null string takes a separate call instead of being passed to bindString.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Indices 1 to 6 follow the column list in createQuery; for example, a favorite stamp
        // binds 1 at index 4 and a non-favorite binds 0.
        statement.bindLong(2, styleStamp.textColor);
        statement.bindLong(3, styleStamp.id);
        statement.bindLong(4, styleStamp.isFavorite ? 1 : 0);
        String str2 = styleStamp.srcAssets;
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        statement.bindLong(6, styleStamp.typeStamp);
    }
}
