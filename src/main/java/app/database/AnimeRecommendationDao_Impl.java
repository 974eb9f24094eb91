/*
 * Caches anime recommendations and reads them back as anime nodes. saveLibraries writes a list of
 * AnimeRecommendationEntity rows through AnimeRecommendationInsertionAdapter. countLibraries
 * empties the table with the shared AnimeRecommendationDeleteAll statement and returns how many
 * rows went. loadLibraries joins the table to mal_anime_nodes and builds a MalAnimeNodeEntity per
 * row. Each call runs through CoroutinesRoom.execute, so Kotlin coroutine callers suspend while
 * the database work runs on Room's executors. The converters field is filled on first use under
 * this object's lock and then shared by later reads.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.AnimeRecommendationEntity;
import app.cache.entity.MalAnimeNodeEntity;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converters.MalConverters;

import com.evdarex.rockmal.model.mal.MainPicture;
import com.evdarex.rockmal.model.mal.StartSeason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callers reach these operations through LibrarySource; the constructor binds the insert adapter
 * and the delete statement to the same database the queries use.
 */
public final class AnimeRecommendationDao_Impl implements LibrarySource {
    public final RoomDatabase database;
    public final AnimeRecommendationInsertionAdapter insertionAdapter;
    public final AnimeRecommendationDeleteAll deleteStatement;
    /**
     * Stays null until the first row is decoded in loadLibraries; in this class it is read and
     * written only inside blocks synchronized on this object.
     */
    public MalConverters converters;

    public AnimeRecommendationDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new AnimeRecommendationInsertionAdapter(database);
        this.deleteStatement = new AnimeRecommendationDeleteAll(database);
    }

    /**
     * All inserts share one transaction: if any insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back the rows already written. A list of 10 with a failing 7th
     * leaves the table unchanged, and an empty list commits nothing.
     */
    @Override
    public Object saveLibraries(final List<AnimeRecommendationEntity> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entities);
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
    public Object countLibraries(Continuation<? super Integer> continuation) {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back to AnimeRecommendationDeleteAll for reuse even when the delete
        // throws.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement supportSqliteStatement = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    // executeUpdateDelete yields the affected row count: 4 stored recommendations
                    // give 4, and an already empty table gives 0.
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
    public Object loadLibraries(Continuation<? super List<MalAnimeNodeEntity>> continuation) {
        // Inner join on mal_id: a recommendation with no matching mal_anime_nodes row is left out,
        // and one that matches two node rows appears twice.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(
                "Select * FROM Anime_Recommendation_Table JOIN mal_anime_nodes ON Anime_Recommendation_Table.mal_id = mal_anime_nodes.mal_id",
                0
        );
        CancellationSignal createCancellationSignal = new CancellationSignal();
        // Passing false means no transaction is opened around the read; the cancellation signal
        // goes to CoroutinesRoom together with the callable.
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, new Callable<List<MalAnimeNodeEntity>>() {
            @Override
            public List<MalAnimeNodeEntity> call() throws Exception {
                Cursor query = database.query(acquire);
                try {
                    // Indices are resolved once per query rather than per row, and a missing
                    // column throws before any entity is built.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "mal_id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "mal_id");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "main_picture");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "start_season");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "num_episodes");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "num_list_users");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "media_type");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "mean");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    // The list is presized to the row count, and a query with no rows returns an
                    // empty list rather than null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i5 = query.getInt(columnIndex);
                        long j5 = query.getLong(columnIndex2);
                        query.getInt(columnIndex3);

                        // Nullable text columns map SQL NULL to Java null explicitly.
                        String string = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                        String string2 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                        // Lazily obtain the type converter registered with the database.
                        AnimeRecommendationDao_Impl dao = AnimeRecommendationDao_Impl.this;
                        MalConverters pictureConverter;
                        // The lookup repeats for each row and each decoded column, but only the
                        // first call reaches getTypeConverter; later calls return the cached
                        // field.
                        synchronized (dao) {
                            if (dao.converters == null) {
                                dao.converters = dao.database.getTypeConverter(MalConverters.class);
                            }
                            pictureConverter = dao.converters;
                        }
                        // The stored main_picture text is decoded into a MainPicture, and
                        // start_season is decoded the same way below.
                        MainPicture mainPicture = pictureConverter.toMainPicture(string2);
                        String string3 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                        AnimeRecommendationDao_Impl dao2 = AnimeRecommendationDao_Impl.this;
                        MalConverters seasonConverter;
                        synchronized (dao2) {
                            if (dao2.converters == null) {
                                dao2.converters = dao2.database.getTypeConverter(MalConverters.class);
                            }
                            seasonConverter = dao2.converters;
                        }
                        StartSeason startSeason = seasonConverter.toStartSeason(string3);

                        // Each numeric column is checked with isNull first, so a NULL episode
                        // count stays null instead of being read as a number.
                        Integer valueOf = query.isNull(columnIndex7) ? null : query.getInt(columnIndex7);
                        Integer valueOf2 = query.isNull(columnIndex8) ? null : query.getInt(columnIndex8);
                        String string4 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                        String string5 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                        Float valueOf3 = query.isNull(columnIndex11) ? null : query.getFloat(columnIndex11);
                        query.getLong(columnIndex12);

                        arrayList.add(new MalAnimeNodeEntity(
                                i5, string, mainPicture, startSeason, valueOf, valueOf2,
                                string4, string5, valueOf3, j5
                        ));
                    }
                    return arrayList;
                } finally {
                    // Both cleanups run on success and on exceptions; release returns the query to
                    // Room's pool, so it must not be used after this.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

}
