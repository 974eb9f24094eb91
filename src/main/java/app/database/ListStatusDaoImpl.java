/*
 * Runs the queries and writes for the anime and manga list status tables against one RoomDatabase,
 * all through CoroutinesRoom so that callers suspend until the work finishes. Reads bind a
 * RoomSQLiteQuery and hand it to a Callable, either inline or one of the query classes, which maps
 * cursor rows to AnimeListStatusEntity or MalUserAnimeListEntity and releases the statement.
 * Writes go through the shared insert adapters or the SharedSQLiteStatement deletes inside
 * begin/setTransactionSuccessful/end blocks. The two paging methods instead pass their bound
 * statement on to mapper objects, and the MalConverters instance is fetched on first use and
 * cached on the dao.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.MalConverters;
import app.cache.entity.AnimeListStatusEntity;
import app.cache.entity.MalUserAnimeListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the anime and manga list status tables. Each read builds a new statement per
 * call. The insert and delete helpers are created once here and shared by every call.
 * LibraryDao's names do not follow the tables: the anime table is served by loadByName, saveEntry,
 * findFirst, observeKey, insertAll, deleteKey and countAll (delete all rows), the manga table by
 * loadNodes, saveNode, findByName, observeNodes, deleteAll (a bulk insert), removeKey and countNodes
 * (delete all rows).
 */
public final class ListStatusDaoImpl implements LibraryDao {
    /**
     * Every adapter and shared statement below is built on this same database.
     */
    public final RoomDatabase database;
    /**
     * Each insert adapter and delete statement is created once and shared by all calls. A
     * SharedSQLiteStatement hands out a compiled statement on acquire and must get it back through
     * release, which the delete methods do in finally.
     */
    public final AnimeStatusInsertAdapter insertAnimeAdapter;
    public final MangaStatusInsertAdapter insertMangaAdapter;
    public final DeleteAnimeByStatusQuery deleteAnimeByStatusQuery;
    public final DeleteMangaByStatusQuery deleteMangaByStatusQuery;
    public final DeleteAllAnimeQuery deleteAllAnimeQuery;
    public final DeleteAllMangaQuery deleteAllMangaQuery;
    /**
     * Null until getListMetaDao first fills it, under a lock on this dao.
     */
    public MalConverters listMetaDao;

    public ListStatusDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAnimeAdapter = new AnimeStatusInsertAdapter(database);
        this.insertMangaAdapter = new MangaStatusInsertAdapter(database);
        this.deleteAnimeByStatusQuery = new DeleteAnimeByStatusQuery(database);
        this.deleteMangaByStatusQuery = new DeleteMangaByStatusQuery(database);
        this.deleteAllAnimeQuery = new DeleteAllAnimeQuery(database);
        this.deleteAllMangaQuery = new DeleteAllMangaQuery(database);
    }

    // The name the paging sources (AnimeListMapper, MangaListMapper) call it by.
    public static MalConverters getConverters(ListStatusDaoImpl dao) {
        // Same result as getListMetaDao, since it only delegates to it.
        return getListMetaDao(dao);
    }

    // Resolves the instance from the database once and caches it on the dao.
    public static MalConverters getListMetaDao(ListStatusDaoImpl dao) {
        MalConverters result;
        // Locking on the dao makes the null check and the assignment one step, so concurrent first
        // callers all receive the same instance. getTypeConverter is asked again only if it
        // returned null.
        synchronized (dao) {
            if (dao.listMetaDao == null) {
                dao.listMetaDao = dao.database.getTypeConverter(MalConverters.class);
            }
            result = dao.listMetaDao;
        }
        return result;
    }

    @Override
    public Object loadByName(int lim, String listStatus, Continuation<? super List<AnimeListStatusEntity>> continuation) {
        // The inner query takes the lim rows with the highest id, and the outer query puts them
        // back in ascending order. For ids 1 to 10 and lim 3, the inner query gives 10, 9, 8 and
        // the result is 8, 9, 10. A negative lim means no limit in SQLite, and a null listStatus
        // matches nothing because `= NULL` is never true.
        String sql = "SELECT * FROM (SELECT * FROM Anime_List_Status_Table WHERE list_status = ? ORDER BY id DESC LIMIT ?) ORDER BY id ASC";;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if (listStatus == null)
            statement.bindNull(1);
        else statement.bindString(1, listStatus);
        statement.bindLong(2, lim);
        // CoroutinesRoom cancels this signal if the calling coroutine is cancelled while the read
        // is pending.
        CancellationSignal cancellationSignal = new CancellationSignal();
         // false: a plain read on Room's query dispatcher, not wrapped in a transaction.
         return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<AnimeListStatusEntity>>() {
            @Override
            public List<AnimeListStatusEntity> call() throws Exception {
                Cursor cursor = database.query(statement);
                try {
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int cursorIndexOfAnimeMalId = CursorUtil.getColumnIndexOrThrow(cursor, "anime_mal_id");
                    final int cursorIndexOfListStatus = CursorUtil.getColumnIndexOrThrow(cursor, "list_status");
                    final int cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    final int cursorIndexOfNumEpisodesWatched = CursorUtil.getColumnIndexOrThrow(cursor, "num_episodes_watched");
                    final int cursorIndexOfIsRewatching = CursorUtil.getColumnIndexOrThrow(cursor, "is_rewatching");
                    final int cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    final int cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    final int cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(cursor, "finish_date");
                    final int cursorIndexOfCacheLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "cache_last_updated");
                    // The capacity is preset to the row count so the list never grows while
                    // filling. An empty cursor gives an empty list, never null.
                    final List<AnimeListStatusEntity> _result = new ArrayList<AnimeListStatusEntity>(cursor.getCount());
                    // Starting from before the first row, moveToNext visits each row once, in the
                    // outer query's ascending id order.
                    while (cursor.moveToNext()) {
                        final AnimeListStatusEntity _item;
                        final int _tmpId;
                        _tmpId = cursor.getInt(cursorIndexOfId);
                        final int _tmpAnimeMalId;
                        _tmpAnimeMalId = cursor.getInt(cursorIndexOfAnimeMalId);
                        final String _tmpListStatus;
                        if (cursor.isNull(cursorIndexOfListStatus)) {
                            _tmpListStatus = null;
                        } else {
                            _tmpListStatus = cursor.getString(cursorIndexOfListStatus);
                        }
                        final int _tmpScore;
                        _tmpScore = cursor.getInt(cursorIndexOfScore);
                        final int _tmpNumEpisodesWatched;
                        _tmpNumEpisodesWatched = cursor.getInt(cursorIndexOfNumEpisodesWatched);
                        final boolean _tmpIsRewatching;
                        final int _tmp;
                        _tmp = cursor.getInt(cursorIndexOfIsRewatching);
                        // Any non-zero stored value reads as true.
                        _tmpIsRewatching = _tmp != 0;
                        final String _tmpUpdatedAt;
                        if (cursor.isNull(cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = cursor.getString(cursorIndexOfUpdatedAt);
                        }
                        final String _tmpStartDate;
                        if (cursor.isNull(cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = cursor.getString(cursorIndexOfStartDate);
                        }
                        final String _tmpFinishDate;
                        if (cursor.isNull(cursorIndexOfFinishDate)) {
                            _tmpFinishDate = null;
                        } else {
                            _tmpFinishDate = cursor.getString(cursorIndexOfFinishDate);
                        }
                        final long _tmpCacheLastUpdated;
                        _tmpCacheLastUpdated = cursor.getLong(cursorIndexOfCacheLastUpdated);
                        // The arguments must follow the order of AnimeListStatusEntity's
                        // constructor, the same order that AnimeStatusByMalIdQuery uses.
                        _item = new AnimeListStatusEntity(_tmpId,_tmpAnimeMalId,_tmpListStatus,_tmpScore,_tmpNumEpisodesWatched,_tmpIsRewatching,_tmpUpdatedAt,_tmpStartDate,_tmpFinishDate,_tmpCacheLastUpdated);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor and statement are freed whatever happens, so this statement
                    // serves this one call only.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public AnimeListMapper openStream(String listStatus) {
        // LIKE, not `=`, so the status is matched as a pattern. The inner join drops status rows
        // that have no Mal_Anime_Nodes row with the same mal_id, and rows come back in
        // status-table id order.
        String query = "SELECT * FROM Anime_List_Status_Table INNER JOIN Mal_Anime_Nodes ON Anime_List_Status_Table.anime_mal_id = Mal_Anime_Nodes.mal_id WHERE Anime_List_Status_Table.list_status LIKE ? ORDER BY Anime_List_Status_Table.id";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        if (listStatus == null) statement.bindNull(1);
        else statement.bindString(1, listStatus);
        // The statement is not released here. It passes to AnimeListMapper together with the names
        // of both tables that the join reads.
        return new AnimeListMapper(this, statement, database,
                "Anime_List_Status_Table", "Mal_Anime_Nodes");
    }

    @Override
    public Object saveEntry(AnimeListStatusEntity animeListStatusEntity, Continuation<? super Unit> continuation) {
        // On Room's transaction dispatcher, setTransactionSuccessful is reached only when insert
        // returns. endTransaction then commits, or rolls back if the insert threw.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAnimeAdapter.insert(animeListStatusEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object observeKey(String listStatus, Continuation<? super Long> continuation) {
        // Gives the newest cache_last_updated among rows matching the LIKE pattern. With no
        // matching row, SQLite's MAX yields NULL. The one-column result is read by FirstLongQuery.
        String sql = "SELECT MAX(cache_last_updated) from Anime_List_Status_Table WHERE list_status LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (listStatus == null)
            _statement.bindNull(1);
        else _statement.bindString(1, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new FirstLongQuery(this,_statement), continuation);
    }

    @Override
    public Object insertAll(ArrayList arrayList, Continuation continuation) {
        // The whole list is handed to FavouritesInsertTask, which runs on Room's transaction
        // dispatcher.
        return CoroutinesRoom.execute(database, true, new FavouritesInsertTask(this, arrayList), continuation);
    }

    @Override
    public Object findByName(String listStatus, Continuation c) {
        // Reads manga rows by manga_mal_id and list_status. MangaStatusByMalIdQuery returns the
        // first match or null, and releases the statement itself.
        String query = "SELECT * FROM Manga_List_Status_Table WHERE manga_mal_id = ? AND list_status = ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindLong(1, -1);
        if (listStatus == null) statement.bindNull(2);
        else statement.bindString(2, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new MangaStatusByMalIdQuery(this, statement), c);
    }

    @Override
    public Object saveNode(MalUserAnimeListEntity e, Continuation<? super Unit> c) {
        // The same commit-or-roll-back shape as saveEntry, but insertMangaAdapter writes the
        // entity into Manga_List_Status_Table.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertMangaAdapter.insert(e);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, c);
    }

    @Override
    public Object loadNodes(int lim, String listStatus, Continuation<? super List<MalUserAnimeListEntity>> continuation) {
        // The same window as loadByName, over Manga_List_Status_Table: the lim newest ids,
        // returned in ascending order. lim 2 over ids 4, 7, 9 gives 7, 9.
        String sql = "SELECT * FROM (SELECT * FROM Manga_List_Status_Table WHERE list_status = ? ORDER BY id DESC LIMIT ?) ORDER BY id ASC";;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if (listStatus == null)
            statement.bindNull(1);
        else statement.bindString(1, listStatus);
        statement.bindLong(2, lim);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<MalUserAnimeListEntity>>() {
            @Override
            public List<MalUserAnimeListEntity> call() throws Exception {
                Cursor cursor = database.query(statement);
                try {
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int cursorIndexOfMangaMalId = CursorUtil.getColumnIndexOrThrow(cursor, "manga_mal_id");
                    final int cursorIndexOfListStatus = CursorUtil.getColumnIndexOrThrow(cursor, "list_status");
                    final int cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    final int cursorIndexOfNumChaptersRead = CursorUtil.getColumnIndexOrThrow(cursor, "num_chapters_read");
                    final int cursorIndexOfNumVolumesRead = CursorUtil.getColumnIndexOrThrow(cursor, "num_volumes_read");
                    final int cursorIndexOfIsRereading = CursorUtil.getColumnIndexOrThrow(cursor, "is_rereading");
                    final int cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    final int cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    final int cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(cursor, "finish_date");
                    final int cursorIndexOfCacheLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "cache_last_updated");
                    // Presized to the row count, and empty rather than null when no row matches.
                    final List<MalUserAnimeListEntity> _result = new ArrayList<MalUserAnimeListEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final MalUserAnimeListEntity _item;
                        final int _tmpId;
                        _tmpId = cursor.getInt(cursorIndexOfId);
                        final int _tmpMangaMalId;
                        _tmpMangaMalId = cursor.getInt(cursorIndexOfMangaMalId);
                        final String _tmpListStatus;
                        if (cursor.isNull(cursorIndexOfListStatus)) {
                            _tmpListStatus = null;
                        } else {
                            _tmpListStatus = cursor.getString(cursorIndexOfListStatus);
                        }
                        final int _tmpScore;
                        _tmpScore = cursor.getInt(cursorIndexOfScore);
                        final int _tmpNumChaptersRead;
                        _tmpNumChaptersRead = cursor.getInt(cursorIndexOfNumChaptersRead);
                        final int _tmpNumVolumesRead;
                        _tmpNumVolumesRead = cursor.getInt(cursorIndexOfNumVolumesRead);
                        final boolean _tmpIsRereading;
                        final int _tmp;
                        _tmp = cursor.getInt(cursorIndexOfIsRereading);
                        // Non-zero reads as true, matching the 1 or 0 that
                        // MangaStatusInsertAdapter writes.
                        _tmpIsRereading = _tmp != 0;
                        final String _tmpUpdatedAt;
                        if (cursor.isNull(cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = cursor.getString(cursorIndexOfUpdatedAt);
                        }
                        final String _tmpStartDate;
                        if (cursor.isNull(cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = cursor.getString(cursorIndexOfStartDate);
                        }
                        final String _tmpFinishDate;
                        if (cursor.isNull(cursorIndexOfFinishDate)) {
                            _tmpFinishDate = null;
                        } else {
                            _tmpFinishDate = cursor.getString(cursorIndexOfFinishDate);
                        }
                        final long _tmpCacheLastUpdated;
                        _tmpCacheLastUpdated = cursor.getLong(cursorIndexOfCacheLastUpdated);
                        // The arguments must follow the order of MalUserAnimeListEntity's
                        // constructor: chapters read comes before volumes read, and both are plain
                        // ints, so a swap would not be caught at compile time.
                        _item = new MalUserAnimeListEntity(_tmpId,_tmpMangaMalId,_tmpListStatus,_tmpScore,_tmpNumChaptersRead,_tmpNumVolumesRead,_tmpIsRereading,_tmpUpdatedAt,_tmpStartDate,_tmpFinishDate,_tmpCacheLastUpdated);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Released here because the statement serves only this single read.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findFirst(String listStatus, Continuation continuation) {
        // Reads anime rows by anime_mal_id and list_status. AnimeStatusByMalIdQuery returns the
        // first match or null, and frees both cursor and statement.
        String query = "SELECT * FROM Anime_List_Status_Table WHERE anime_mal_id = ? AND list_status = ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindLong(1, -1);
        if (listStatus == null) statement.bindNull(2);
        else statement.bindString(2, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new AnimeStatusByMalIdQuery(this, statement), continuation);
    }

    @Override
    public Object observeNodes(String listStatus, Continuation<? super Long> callback) {
        // The manga counterpart of observeKey: the newest cache_last_updated among rows matching
        // the pattern, or NULL from MAX when none match. SecondLongQuery reads the result.
        String sql = "SELECT MAX(cache_last_updated) from Manga_List_Status_Table WHERE list_status LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (listStatus == null)
            _statement.bindNull(1);
        else _statement.bindString(1, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new SecondLongQuery(this, _statement), callback);
    }

    @Override
    public Object deleteAll(ArrayList listStatusEntities, Continuation c) {
        // The list is handed to InsertMangaListTask on Room's transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new InsertMangaListTask(this,listStatusEntities), c);
    }

    @Override
    public MangaListMapper openFlow(String listStatus) {
        // The manga counterpart of openStream. Only status rows with a matching Mal_Manga_Nodes
        // row survive the inner join, ordered by status-table id.
        String query = "SELECT * FROM Manga_List_Status_Table INNER JOIN Mal_Manga_Nodes ON Manga_List_Status_Table.manga_mal_id = Mal_Manga_Nodes.mal_id WHERE Manga_List_Status_Table.list_status LIKE ? ORDER BY Manga_List_Status_Table.id";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        if (listStatus == null) statement.bindNull(1);
        else statement.bindString(1, listStatus);
        // The bound statement and the names of both joined tables go to MangaListMapper, which is
        // why nothing is released here.
        return new MangaListMapper(this, statement, database,
                "Manga_List_Status_Table", "Mal_Manga_Nodes");
    }

    @Override
    public Object deleteKey(String listStatus, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction starts. The release
                // in finally hands it back to deleteAnimeByStatusQuery for reuse, even when the
                // delete throws.
                final SupportSQLiteStatement _stmt = deleteAnimeByStatusQuery.acquire();
                if (listStatus == null) _stmt.bindNull(1);
                else _stmt.bindString(1, listStatus);
                database.beginTransaction();
                try {
                    // The number of deleted rows is discarded, and the caller gets only Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAnimeByStatusQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object removeKey(String listStatus, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired from deleteMangaByStatusQuery and bound before the transaction. It is
                // returned in finally whether or not the delete succeeds.
                final SupportSQLiteStatement _stmt = deleteMangaByStatusQuery.acquire();
                if (listStatus == null) _stmt.bindNull(1);
                else _stmt.bindString(1, listStatus);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteMangaByStatusQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object countAll(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Deletes every anime status row and returns how many were removed: a table of 12
                // rows gives 12, and an empty table gives 0.
                final SupportSQLiteStatement _stmt = deleteAllAnimeQuery.acquire();
                database.beginTransaction();
                try {
                    // executeUpdateDelete reports the changed row count, which is boxed to Integer
                    // as the coroutine result.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteAllAnimeQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object countNodes(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Deletes every manga status row and returns the count. The statement goes back to
                // deleteAllMangaQuery in finally.
                final SupportSQLiteStatement _stmt = deleteAllMangaQuery.acquire();
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteAllMangaQuery.release(_stmt);
                }
            }
        }, continuation);
    }
}
