/*
 * Maps every stamps row from a prepared query to a StyleStamp list in cursor order.
 * StampDao.getAllStamps gives it the unfiltered select and passes it to a Room flow, which calls
 * it for the first emission and again after each write to stamps.
 */
package app.stamps.db;

import android.database.Cursor;

import app.model.StyleStamp;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StampListQuery implements Callable<List<StyleStamp>> {
    public final StampDao dao;
    public final RoomSQLiteQuery statement;

    public StampListQuery(StampDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public List<StyleStamp> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Names are looked up once per call, not per row; a missing column throws, and the
            // finally still closes the cursor.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontAssets");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "textColor");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "srcAssets");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "typeStamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Starts null for each row, so a NULL srcAssets stays null instead of keeping an
                // earlier row's string.
                String srcAssets = null;
                String fontAssets = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                int textColor = cursor.getInt(columnIndex2);
                int id = cursor.getInt(columnIndex3);
                // Zero gives false and any other integer gives true, so 1 and 2 both give a
                // favorite.
                boolean isFavorite = cursor.getInt(columnIndex4) != 0;
                if (!cursor.isNull(columnIndex5)) {
                    srcAssets = cursor.getString(columnIndex5);
                }
                // Constructor order is the column order.
                arrayList.add(new StyleStamp(fontAssets, textColor, id, isFavorite, srcAssets, cursor.getInt(columnIndex6)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the query object to Room's pool; until then every call reuses the same query.
     */
    public void finalize() {
        this.statement.release();
    }
}
