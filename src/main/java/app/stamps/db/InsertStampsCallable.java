/*
 * Inserts an array of stamps in one transaction and returns the new row ids in input order.
 * StampDao.insertAll hands it to CoroutinesRoom.execute, and it takes the database and the insert
 * adapter from that DAO's fields.
 */
package app.stamps.db;

import app.model.StyleStamp;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class InsertStampsCallable implements Callable<long[]> {
    public final StampDao dao;
    public final StyleStamp[] entities;

    public InsertStampsCallable(StampDao dao, StyleStamp[] entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override // java.util.concurrent.Callable
    public long[] call() throws Exception {
        StampDao stampDao = this.dao;
        RoomDatabase db = stampDao.__db;
        db.beginTransaction();
        long[] ids;
        try {
            StampInsertAdapter insertAdapter = stampDao.__insertAdapter;
            StyleStamp[] stamps = this.entities;
            SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                // One slot per input stamp; an empty array gives an empty result after an empty
                // transaction commits.
                ids = new long[stamps.length];
                for (int i = 0; i < stamps.length; i++) {
                    insertAdapter.bind(statement, stamps[i]);
                    // executeInsert returns the id of the inserted row, so ids[i] belongs to
                    // stamps[i].
                    ids[i] = statement.executeInsert();
                }
            } finally {
                insertAdapter.release(statement);
            }
            // Reached only if every insert succeeded. A failure part-way propagates, and
            // db.endTransaction() still runs.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }
}
