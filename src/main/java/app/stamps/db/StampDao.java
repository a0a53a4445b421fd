package app.stamps.db;

import androidx.fragment.app.u0_2;

import app.model.StyleStamp;

import i1.r_2;
import i1.z_2;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.c0_2;

import ye.j_2;

public final class StampDao extends MediaDao {
    public final r_2 __db;
    public final StampDeleteAllAdapter __deleteAllAdapter;
    public final StampInsertAdapter __insertAdapter;
    public final StampUpdateAdapter __updateAdapter;

    public StampDao(r_2 db) {
        this.__db = db;
        this.__insertAdapter = new StampInsertAdapter(db);
        new StampInsertIgnoreAdapter(db);
        new StampDeleteAdapter(db);
        this.__updateAdapter = new StampUpdateAdapter(db);
        this.__deleteAllAdapter = new StampDeleteAllAdapter(db);
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        m1.f_2 statement = this.__deleteAllAdapter.a();
        this.__db.c();
        // If executing the statement throws, __db.o() is skipped, but __db.k() and the statement
        // release still run in the finally block.
        try {
            statement.C();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__deleteAllAdapter.c(statement);
        }
    }

    @Override
    public c0_2 getAllStamps() {
        // The first argument matches the number of placeholders in the SQL: 0 here, 1 in
        // getStampById.
        return u0_2.d(this.__db, new String[]{"stamps"}, new StampListQuery(this, z_2.c(0, "Select * from stamps")));
    }

    @Override
    public c0_2 getFavoriteStamps() {
        return u0_2.d(this.__db, new String[]{"stamps"}, new StampFavoritesQuery(this, z_2.c(0, "Select * from stamps where isFavorite = 1")));
    }

    @Override
    public c0_2 getStampById(int id) {
        z_2 query = z_2.c(1, "Select * from stamps where id = ?");
        // The int id is widened to long for placeholder 1, so no value is lost.
        query.R(1, (long) id);
        return u0_2.d(this.__db, new String[]{"stamps"}, new StampByIdQuery(this, query));
    }

    @Override
    public Object insertAll(Object[] entities, bf.d_2 continuation) {
        // The array's runtime type must be StyleStamp[]. An Object[] that merely holds stamps
        // makes this cast throw ClassCastException.
        StyleStamp[] stamps = (StyleStamp[]) entities;
        return u0_2.f(this.__db, new InsertStampsCallable(this, stamps), continuation);
    }

    @Override
    public Object update(StyleStamp styleStamp, bf.d_2 continuation) {
        return u0_2.f(this.__db, new Callable<j_2>() {
            @Override // java.util.concurrent.Callable
            public j_2 call() throws Exception {
                StampDao.this.__db.c();
                try {
                    StampUpdateAdapter stampUpdateAdapter = StampDao.this.__updateAdapter;
                    StyleStamp styleStamp2 = styleStamp;
                    m1.f_2 statement = stampUpdateAdapter.a();
                    // The statement is released in this inner finally before __db.o(), so it is
                    // returned even when binding or executing fails.
                    try {
                        stampUpdateAdapter.d(statement, styleStamp2);
                        statement.C();
                    } finally {
                        stampUpdateAdapter.c(statement);
                    }
                    // Reached only when binding and executing succeeded; __db.k() runs either way.
                    StampDao.this.__db.o();
                    return j_2.a;
                } finally {
                    StampDao.this.__db.k();
                }
            }
        }, continuation);
    }
}
