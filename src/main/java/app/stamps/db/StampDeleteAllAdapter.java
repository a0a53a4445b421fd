package app.stamps.db;

import i1.b0_2;
import i1.r_2;

public final class StampDeleteAllAdapter extends b0_2 {
    public StampDeleteAllAdapter(r_2 db) {
        super(db);
    }

    @Override
    public String b() {
        // There is no WHERE clause, so every stamp row is removed, favorites included.
        return "DELETE FROM stamps";
    }
}
