/*
 * Implements the stamps DAO on a Room database: reads are flows, inserts and updates are
 * suspending calls, and deleteAll blocks. Each write borrows a shared compiled statement from an
 * adapter built in the constructor, binds it, runs it inside a transaction and then releases it.
 * Each read wraps a pooled query in a callable that Room runs again when the stamps table changes.
 */
package app.stamps.db;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.StyleStamp;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class StampDao extends StyleStampDao {
    public final RoomDatabase __db;
    public final StampDeleteAllAdapter __deleteAllAdapter;
    public final StampInsertAdapter __insertAdapter;
    public final StampUpdateAdapter __updateAdapter;

    public StampDao(RoomDatabase db) {
        this.__db = db;
        this.__insertAdapter = new StampInsertAdapter(db);
        new StampInsertIgnoreAdapter(db);
        new StampDeleteAdapter(db);
        this.__updateAdapter = new StampUpdateAdapter(db);
        this.__deleteAllAdapter = new StampDeleteAllAdapter(db);
    }

    @Override
    public void deleteAll() {
        // Fails fast if called inside a coroutine-based transaction, because this call blocks its
        // thread.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__deleteAllAdapter.acquire();
        this.__db.beginTransaction();
        // If executing the statement throws, setTransactionSuccessful is skipped, but endTransaction
        // and the statement release still run in the finally block.
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllAdapter.release(statement);
        }
    }

    @Override
    public Flow<List<StyleStamp>> getAllStamps() {
        // The second argument of acquire is the number of placeholders in the SQL: 0 here, 1 in
        // getStampById.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stamps"}, new StampListQuery(this, RoomSQLiteQuery.acquire("Select * from stamps", 0)));
    }

    @Override
    public Flow<List<StyleStamp>> getFavoriteStamps() {
        // Keeps only rows whose isFavorite column holds exactly 1, so a stored 2 is left out here
        // even though the list readers would map it to true.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stamps"}, new StampFavoritesQuery(this, RoomSQLiteQuery.acquire("Select * from stamps where isFavorite = 1", 0)));
    }

    @Override
    public Flow<StyleStamp> getStampById(int id) {
        // Placeholders are numbered from 1, so the single ? takes index 1; for id 7 the query runs
        // as where id = 7.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from stamps where id = ?", 1);
        query.bindLong(1, id);
        // The flow watches the stamps table, so any write to it runs StampByIdQuery again and
        // emits the stamp, or null once the row is gone.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stamps"}, new StampByIdQuery(this, query));
    }

    @Override
    public Object insertAll(StyleStamp[] stamps, Continuation<? super long[]> continuation) {
        // true asks Room to run the callable in a transaction context. The Object result follows
        // the Kotlin suspend convention: either the id array or a marker that the call suspended.
        return CoroutinesRoom.execute(this.__db, true, new InsertStampsCallable(this, stamps), continuation);
    }

    @Override
    public Object update(StyleStamp styleStamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                StampDao.this.__db.beginTransaction();
                try {
                    StampUpdateAdapter stampUpdateAdapter = StampDao.this.__updateAdapter;
                    StyleStamp styleStamp2 = styleStamp;
                    SupportSQLiteStatement statement = stampUpdateAdapter.acquire();
                    // The statement is released in this inner finally before setTransactionSuccessful,
                    // so it is returned even when binding or executing fails.
                    try {
                        stampUpdateAdapter.bind(statement, styleStamp2);
                        statement.executeUpdateDelete();
                    } finally {
                        stampUpdateAdapter.release(statement);
                    }
                    // Reached only when binding and executing succeeded; endTransaction runs either
                    // way.
                    StampDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StampDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
