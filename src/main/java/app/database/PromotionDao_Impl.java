/*
 * Stores, clears and reads promotion videos in Promotion_Table. saveSeries writes a list through
 * PromotionInsertionAdapter inside one transaction. deleteSeries empties the table with the shared
 * PromotionDeleteAll statement and reports the removed count. loadSeries maps every row back to a
 * PromotionEntity. All three run through CoroutinesRoom.execute, so coroutine callers suspend
 * while Room's executors do the work.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.PromotionEntity;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PromotionDao_Impl implements SeriesSource {
    public final RoomDatabase database;
    public final PromotionInsertionAdapter insertionAdapter;
    public final PromotionDeleteAll deleteStatement;

    public PromotionDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PromotionInsertionAdapter(database);
        this.deleteStatement = new PromotionDeleteAll(database);
    }

    /**
     * If inserting any promotion throws, the commit flag is never set and endTransaction rolls
     * back the whole list. A failed save therefore stores none of the rows from that call.
     */
    @Override
    public Object saveSeries(final List<PromotionEntity> promotions, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(promotions);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Deletes every row of the table and returns the number of rows removed.
    @Override
    public Object deleteSeries(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Acquired before beginTransaction and released after endTransaction in finally,
                // so the DELETE statement returns to PromotionDeleteAll even when executing it
                // fails.
                SupportSQLiteStatement supportSqliteStatement = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    // This is the number of rows deleted: 5 stored promotions give 5, and an empty
                    // table gives 0.
                    Integer integer = supportSqliteStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return integer;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(supportSqliteStatement);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadSeries(Continuation<? super List<PromotionEntity>> continuation) {
        // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite scans
        // the table.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Promotion_Table", 0);
        CancellationSignal createCancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, new Callable<List<PromotionEntity>>() {
            @Override
            public List<PromotionEntity> call() throws Exception {
                Cursor query = database.query(acquire);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "youtube_url");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "anime_title");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "video_name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "youtube_thumb_url");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "mal_id");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // The list is presized from the cursor's row count, and an empty table yields
                    // an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The constructor arguments follow the indices resolved above: four
                        // nullable strings, then mal_id and id read with getInt.
                        arrayList.add(new PromotionEntity(
                                query.isNull(columnIndex) ? null : query.getString(columnIndex),
                                query.isNull(columnIndex2) ? null : query.getString(columnIndex2),
                                query.isNull(columnIndex3) ? null : query.getString(columnIndex3),
                                query.isNull(columnIndex4) ? null : query.getString(columnIndex4),
                                query.getInt(columnIndex5),
                                query.getInt(columnIndex6)
                        ));

                    }
                    return arrayList;
                } finally {
                    // Both cleanups run even if mapping throws; release hands the query back to
                    // Room's pool for reuse.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
