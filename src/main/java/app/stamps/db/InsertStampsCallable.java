package app.stamps.db;

import app.model.StyleStamp;

import i1.r_2;

import java.util.concurrent.Callable;

public final class InsertStampsCallable implements Callable<long[]> {
    public final StampDao dao;
    public final StyleStamp[] entities;

    public InsertStampsCallable(StampDao dao, StyleStamp[] entities) {
        this.dao = dao;
        this.entities = entities;
    }

    /**
     * ids[i] holds the result for entities[i], and an empty array yields an empty result.
     */
    @Override // java.util.concurrent.Callable
    public long[] call() throws Exception {
        StampDao stampDao = this.dao;
        r_2 db = stampDao.__db;
        db.c();
        long[] ids;
        try {
            StampInsertAdapter insertAdapter = stampDao.__insertAdapter;
            StyleStamp[] stamps = this.entities;
            // One statement is rebound and reused for every stamp, then released even if an insert
            // throws.
            m1.f_2 statement = insertAdapter.a();
            try {
                ids = new long[stamps.length];
                for (int i = 0; i < stamps.length; i++) {
                    insertAdapter.d(statement, stamps[i]);
                    ids[i] = statement.M();
                }
            } finally {
                insertAdapter.c(statement);
            }
            // Reached only if every insert succeeded. A failure part-way propagates, and db.k()
            // still runs.
            db.o();
        } finally {
            db.k();
        }
        return ids;
    }
}
