package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.PromotionEntity;

import b1.CoroutinesRoom;
import c9.Unit;
import g9.Continuation;
import j4.RoomDatabase;
import j4.RoomSQLiteQuery;
import m4.CursorUtil;
import o4.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each DAO builds one insertion adapter and one delete statement in its constructor and reuses
 * them for every call.
 */
public final class PromotionDao_Impl implements PromotionDao {
    public final RoomDatabase database;
    public final PromotionInsertionAdapter insertionAdapter;
    public final PromotionDeleteAll deleteStatement;

    public PromotionDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PromotionInsertionAdapter(database);
        this.deleteStatement = new PromotionDeleteAll(database);
    }

    @Override
    public Object saveSeries(final List<PromotionEntity> promotions, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.j(this.database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    insertionAdapter.f(promotions);
                    // Reached only when every insert returned without throwing; if one throws,
                    // only the finally call at 43 runs.
                    database.n();
                    return Unit.a;
                } finally {
                    // Runs on both success and failure, so it pairs with the call at 37 every
                    // time.
                    database.k();
                }
            }
        }, continuation);
    }

    // Deletes every row of the table and returns the number of rows removed.
    @Override
    public Object countSeries(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.j(this.database, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Fetched before the try, so a failure here leaves nothing to hand back at 63.
                SupportSQLiteStatement supportSqliteStatement = deleteStatement.a();
                database.c();
                try {
                    Integer integer = supportSqliteStatement.t();
                    database.n();
                    return integer;
                } finally {
                    database.k();
                    // The statement goes back to deleteStatement even when t() throws, and only
                    // after the k() call.
                    deleteStatement.c(supportSqliteStatement);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadSeries(Continuation<? super List<PromotionEntity>> continuation) {
        // The first argument is 0 because the SQL has no ? placeholders.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.g(0, "SELECT * FROM Promotion_Table");
        CancellationSignal createCancellationSignal = new CancellationSignal();
        return CoroutinesRoom.i(this.database, createCancellationSignal, new Callable<List<PromotionEntity>>() {
            @Override
            public List<PromotionEntity> call() throws Exception {
                Cursor query = database.m(acquire);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter
                    // here.
                    int columnIndex = CursorUtil.a(query, "youtube_url");
                    int columnIndex2 = CursorUtil.a(query, "anime_title");
                    int columnIndex3 = CursorUtil.a(query, "video_name");
                    int columnIndex4 = CursorUtil.a(query, "youtube_thumb_url");
                    int columnIndex5 = CursorUtil.a(query, "mal_id");
                    int columnIndex6 = CursorUtil.a(query, "id");
                    // An empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Arguments follow the column index order above: the four text columns may
                        // be null, while mal_id and id are read with getInt.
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
                    // Closing in finally releases the cursor even when building an entity throws.
                    query.close();
                    acquire.l();
                }
            }
        }, continuation);
    }
}
