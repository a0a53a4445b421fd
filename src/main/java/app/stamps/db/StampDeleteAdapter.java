/*
 * Binds a stamp's id to a delete-by-id statement, so the row with that id is removed; the stamp's
 * other fields are ignored.
 */
package app.stamps.db;

import app.model.StyleStamp;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampDeleteAdapter extends EntityDeletionOrUpdateAdapter<StyleStamp> {
    public StampDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `stamps` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, StyleStamp styleStamp) {
        statement.bindLong(1, styleStamp.id);
    }
}
