package app.stamps.db;

import app.model.StyleStamp;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampInsertAdapter extends EntityInsertionAdapter<StyleStamp> {
    public StampInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // A conflict with an existing row replaces that row instead of failing. This column order
        // fixes the placeholder indices bound in bind.
        return "INSERT OR REPLACE INTO `stamps` (`fontAssets`,`textColor`,`id`,`isFavorite`,`srcAssets`,`typeStamp`) VALUES (?,?,?,?,?,?)";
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
        statement.bindLong(2, styleStamp.textColor);
        statement.bindLong(3, styleStamp.id);
        // The boolean is stored as 1 or 0, and readers treat any nonzero value as true.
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
