package app.stamps.db;

import android.database.Cursor;

import app.model.StyleStamp;

import com.google.android.gms.common.api.internal.f0_2;

import f8.x0_2;

import i1.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to a StyleStamp. The list is empty, never null, when no row matches.
 */
public final class StampListQuery implements Callable<List<StyleStamp>> {
    public final StampDao dao;
    public final z_2 statement;

    public StampListQuery(StampDao dao, z_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public List<StyleStamp> call() throws Exception {
        Cursor cursor = f0_2.f(this.dao.__db, this.statement);
        try {
            // Columns are looked up by name, so their order in the result set does not matter.
            int columnIndex = x0_2.B(cursor, "fontAssets");
            int columnIndex2 = x0_2.B(cursor, "textColor");
            int columnIndex3 = x0_2.B(cursor, "id");
            int columnIndex4 = x0_2.B(cursor, "isFavorite");
            int columnIndex5 = x0_2.B(cursor, "srcAssets");
            int columnIndex6 = x0_2.B(cursor, "typeStamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String srcAssets = null;
                String fontAssets = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                int textColor = cursor.getInt(columnIndex2);
                int id = cursor.getInt(columnIndex3);
                boolean isFavorite = cursor.getInt(columnIndex4) != 0;
                if (!cursor.isNull(columnIndex5)) {
                    srcAssets = cursor.getString(columnIndex5);
                }
                // Constructor order differs from column order: srcAssets comes third, id fourth
                // and isFavorite last.
                arrayList.add(new StyleStamp(fontAssets, textColor, srcAssets, id, cursor.getInt(columnIndex6), isFavorite));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The statement is released only here, on garbage collection, so call can run repeatedly
     * before that.
     */
    public void finalize() {
        this.statement.d();
    }
}
