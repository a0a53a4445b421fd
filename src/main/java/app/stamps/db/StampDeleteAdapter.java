package app.stamps.db;

import app.model.StyleStamp;

import i1.f_2;
import i1.r_2;

public final class StampDeleteAdapter extends f_2<StyleStamp> {
    public StampDeleteAdapter(r_2 db) {
        super(db);
    }

    @Override
    public String b() {
        // Rows are matched on id alone, whatever the other columns hold.
        return "DELETE FROM `stamps` WHERE `id` = ?";
    }
}
