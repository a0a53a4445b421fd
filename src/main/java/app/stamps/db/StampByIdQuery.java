/*
 * Reads at most one stamp from a prepared single-row query and maps it to a StyleStamp.
 * StampDao.getStampById binds the id and passes this callable to a Room flow, which runs call on
 * every query. The pooled query object is released only when this callable is finalized.
 */
package app.stamps.db;

import android.database.Cursor;

import app.model.StyleStamp;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class StampByIdQuery implements Callable<StyleStamp> {
    public final StampDao dao;
    public final RoomSQLiteQuery statement;

    public StampByIdQuery(StampDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public StyleStamp call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        String srcAssets = null;
        try {
            // Indices are resolved by name, so a result without one of these columns throws before
            // any row is read, and the finally still closes the cursor.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontAssets");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "textColor");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "srcAssets");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "typeStamp");
            boolean isFavorite = false;
            StyleStamp styleStamp = null;
            // An empty result leaves styleStamp null, so the flow emits null for an id with no
            // row.
            if (cursor.moveToFirst()) {
                String fontAssets = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                int textColor = cursor.getInt(columnIndex2);
                int id = cursor.getInt(columnIndex3);
                // Any nonzero integer counts as true: 0 gives false, and 1 or 2 give true.
                if (cursor.getInt(columnIndex4) != 0) {
                    isFavorite = true;
                }
                if (!cursor.isNull(columnIndex5)) {
                    srcAssets = cursor.getString(columnIndex5);
                }
                // Constructor order is the column order.
                styleStamp = new StyleStamp(fontAssets, textColor, id, isFavorite, srcAssets, cursor.getInt(columnIndex6));
            }
            return styleStamp;
        } finally {
            cursor.close();
        }
    }

    public void finalize() {
        this.statement.release();
    }
}
