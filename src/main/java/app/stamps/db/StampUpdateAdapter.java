package app.stamps.db;

import app.model.StyleStamp;

import i1.f_2;
import i1.r_2;

public final class StampUpdateAdapter extends f_2<StyleStamp> {
    public StampUpdateAdapter(r_2 db) {
        super(db);
    }

    @Override
    public String b() {
        // The id is set to the same value it is matched on, so rows are never re-keyed. OR REPLACE
        // governs any conflict the new values raise.
        return "UPDATE OR REPLACE `stamps` SET `fontAssets` = ?,`textColor` = ?,`id` = ?,`isFavorite` = ?,`srcAssets` = ?,`typeStamp` = ? WHERE `id` = ?";
    }

    public void d(m1.f_2 statement, Object entity) {
        StyleStamp styleStamp = (StyleStamp) entity;
        String str = styleStamp.fontAssets;
        if (str == null) {
            statement.a0(1);
        } else {
            statement.w(1, str);
        }
        statement.R(2, (long) styleStamp.textColor);
        statement.R(3, (long) styleStamp.styleId);
        // Stored as 1 or 0, like the insert adapters.
        statement.R(4, (long) (styleStamp.isFavorite ? 1 : 0));
        String str2 = styleStamp.srcAssets;
        if (str2 == null) {
            statement.a0(5);
        } else {
            statement.w(5, str2);
        }
        statement.R(6, (long) styleStamp.typeStamp);
        // The id is bound a second time for the WHERE clause
        statement.R(7, (long) styleStamp.styleId);
    }
}
