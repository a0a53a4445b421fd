package app.stamps.db;

import app.model.StyleStamp;

import i1.g_2;
import i1.r_2;

public final class StampInsertAdapter extends g_2 {
    public StampInsertAdapter(r_2 db) {
        super(db);
    }

    @Override
    public String b() {
        // A conflict with an existing row replaces that row instead of failing. This column order
        // fixes the placeholder indices bound in d.
        return "INSERT OR REPLACE INTO `stamps` (`fontAssets`,`textColor`,`id`,`isFavorite`,`srcAssets`,`typeStamp`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void d(m1.f_2 statement, Object entity) {
        StyleStamp styleStamp = (StyleStamp) entity;
        String str = styleStamp.fontAssets;
        // A null string takes a separate call instead of being passed to w.
        if (str == null) {
            statement.a0(1);
        } else {
            statement.w(1, str);
        }
        statement.R(2, (long) styleStamp.textColor);
        statement.R(3, (long) styleStamp.styleId);
        // The boolean is stored as 1 or 0, and readers treat any nonzero value as true.
        statement.R(4, (long) (styleStamp.isFavorite ? 1 : 0));
        String str2 = styleStamp.srcAssets;
        if (str2 == null) {
            statement.a0(5);
        } else {
            statement.w(5, str2);
        }
        statement.R(6, (long) styleStamp.typeStamp);
    }
}
