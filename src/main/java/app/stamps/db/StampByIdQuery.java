package app.stamps.db;

import android.database.Cursor;

import app.model.StyleStamp;

import com.google.android.gms.common.api.internal.f0_2;

import f8.x0_2;

import i1.z_2;

import java.util.concurrent.Callable;

public final class StampByIdQuery implements Callable<StyleStamp> {
    public final StampDao dao;
    public final z_2 statement;

    public StampByIdQuery(StampDao dao, z_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Returns null when no row has the id. If several rows matched, only the first is read.
     */
    @Override // java.util.concurrent.Callable
    public StyleStamp call() throws Exception {
        Cursor cursor = f0_2.f(this.dao.__db, this.statement);
        // This stays null unless the srcAssets column holds a value.
        String srcAssets = null;
        try {
            int columnIndex = x0_2.B(cursor, "fontAssets");
            int columnIndex2 = x0_2.B(cursor, "textColor");
            int columnIndex3 = x0_2.B(cursor, "id");
            int columnIndex4 = x0_2.B(cursor, "isFavorite");
            int columnIndex5 = x0_2.B(cursor, "srcAssets");
            int columnIndex6 = x0_2.B(cursor, "typeStamp");
            boolean isFavorite = false;
            StyleStamp styleStamp = null;
            if (cursor.moveToFirst()) {
                String fontAssets = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                int textColor = cursor.getInt(columnIndex2);
                int id = cursor.getInt(columnIndex3);
                if (cursor.getInt(columnIndex4) != 0) {
                    isFavorite = true;
                }
                if (!cursor.isNull(columnIndex5)) {
                    srcAssets = cursor.getString(columnIndex5);
                }
                // Constructor order differs from column order: srcAssets comes third, id fourth
                // and isFavorite last.
                styleStamp = new StyleStamp(fontAssets, textColor, srcAssets, id, cursor.getInt(columnIndex6), isFavorite);
            }
            return styleStamp;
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
