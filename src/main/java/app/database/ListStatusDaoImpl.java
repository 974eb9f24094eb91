package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.converter.ListMetaDao;
import app.cache.entity.AnimeListStatusEntity;
import app.cache.entity.MalUserAnimeListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the anime and manga list status tables. Each read builds a new statement per
 * call. The insert and delete helpers are created once here and shared by every call.
 */
public final class ListStatusDaoImpl implements LibraryDao {
    public final j4.m_2 database;
    public final AnimeStatusInsertAdapter insertAnimeAdapter;
    public final MangaStatusInsertAdapter insertMangaAdapter;
    public final DeleteAnimeByStatusQuery deleteAnimeByStatusQuery;
    public final DeleteMangaByStatusQuery deleteMangaByStatusQuery;
    public final DeleteAllAnimeQuery deleteAllAnimeQuery;
    public final DeleteAllMangaQuery deleteAllMangaQuery;
    public ListMetaDao listMetaDao;

    public ListStatusDaoImpl(final j4.m_2 database) {
        this.database = database;
        this.insertAnimeAdapter = new AnimeStatusInsertAdapter(database);
        this.insertMangaAdapter = new MangaStatusInsertAdapter(database);
        this.deleteAnimeByStatusQuery = new DeleteAnimeByStatusQuery(database);
        this.deleteMangaByStatusQuery = new DeleteMangaByStatusQuery(database);
        this.deleteAllAnimeQuery = new DeleteAllAnimeQuery(database);
        this.deleteAllMangaQuery = new DeleteAllMangaQuery(database);
    }

    // Resolves the instance from the database once and caches it on the dao.
    public static ListMetaDao getListMetaDao(ListStatusDaoImpl dao) {
        ListMetaDao result;
        // The null check and the assignment are under one lock on the dao. Concurrent first
        // callers therefore resolve the instance only once, and all of them get the same object.
        synchronized (dao) {
            if (dao.listMetaDao == null) {
                dao.listMetaDao = dao.database.i(ListMetaDao.class);
            }
            result = dao.listMetaDao;
        }
        return result;
    }

    /**
     * Returns the newest lim rows with the given status, oldest first. The inner query takes the
     * highest ids and the outer query puts them back in ascending order. For example, with ids 1
     * to 10 and lim 3, the result is 8, 9, 10. A lim of 0 gives an empty list, and in SQLite a
     * negative LIMIT means no limit.
     */
    @Override
    public Object getRecentAnimeListStatuses(int lim, String listStatus, g9.d_2<? super List<AnimeListStatusEntity>> continuation) {
        // This is an exact "=" match, so it is case-sensitive under the default collation. The
        // cache and delete queries use LIKE instead.
        String sql = "SELECT * FROM (SELECT * FROM Anime_List_Status_Table WHERE list_status = ? ORDER BY id DESC LIMIT ?) ORDER BY id ASC";;
        j4.r_2 statement = j4.r_2.g(2, sql);
        if (listStatus == null)
            statement.v(1);
        else statement.m(1, listStatus);
        statement.D(lim,2);
        CancellationSignal cancellationSignal = new CancellationSignal();
         // Nothing reads the database until the callable runs. The statement is bound here and
         // read there.
         return b1.c_2.i(database, cancellationSignal, new Callable<List<AnimeListStatusEntity>>() {
            @Override
            public List<AnimeListStatusEntity> call() throws Exception {
                Cursor cursor = database.m(statement);
                try {
                    final int cursorIndexOfId = m4.b_2.a(cursor, "id");
                    final int cursorIndexOfAnimeMalId = m4.b_2.a(cursor, "anime_mal_id");
                    final int cursorIndexOfListStatus = m4.b_2.a(cursor, "list_status");
                    final int cursorIndexOfScore = m4.b_2.a(cursor, "score");
                    final int cursorIndexOfNumEpisodesWatched = m4.b_2.a(cursor, "num_episodes_watched");
                    final int cursorIndexOfIsRewatching = m4.b_2.a(cursor, "is_rewatching");
                    final int cursorIndexOfUpdatedAt = m4.b_2.a(cursor, "updated_at");
                    final int cursorIndexOfStartDate = m4.b_2.a(cursor, "start_date");
                    final int cursorIndexOfFinishDate = m4.b_2.a(cursor, "finish_date");
                    final int cursorIndexOfCacheLastUpdated = m4.b_2.a(cursor, "cache_last_updated");
                    // Sized to the row count up front, so the list never grows while it fills.
                    final List<AnimeListStatusEntity> _result = new ArrayList<AnimeListStatusEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final AnimeListStatusEntity _item;
                        final int _tmpId;
                        _tmpId = cursor.getInt(cursorIndexOfId);
                        final int _tmpAnimeMalId;
                        _tmpAnimeMalId = cursor.getInt(cursorIndexOfAnimeMalId);
                        final String _tmpListStatus;
                        // String columns are checked for NULL first, so a missing value stays
                        // null.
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
                        // Any nonzero stored value reads as true, which matches the 1 or 0 the
                        // insert adapter writes.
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
                        _item = new AnimeListStatusEntity(_tmpId,_tmpAnimeMalId,_tmpListStatus,_tmpScore,_tmpNumEpisodesWatched,_tmpIsRewatching,_tmpUpdatedAt,_tmpStartDate,_tmpFinishDate,_tmpCacheLastUpdated);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    statement.l();
                }
            }
        }, continuation);
    }

    /**
     * The inner join drops any status row that has no Mal_Anime_Nodes row with a matching mal_id.
     * LIKE matches ASCII case-insensitively and treats % and _ as wildcards. Rows come back in
     * status-table id order.
     */
    @Override
    public AnimeListMapper getAnimeListWithNodes(String listStatus) {
        String query = "SELECT * FROM Anime_List_Status_Table INNER JOIN Mal_Anime_Nodes ON Anime_List_Status_Table.anime_mal_id = Mal_Anime_Nodes.mal_id WHERE Anime_List_Status_Table.list_status LIKE ? ORDER BY Anime_List_Status_Table.id";
        j4.r_2 statement = j4.r_2.g(1, query);
        if (listStatus == null) statement.v(1);
        else statement.m(1, listStatus);
        return new AnimeListMapper(this, statement, database,
                "Anime_List_Status_Table", "Mal_Anime_Nodes");
    }

    /**
     * The insert and n() are both inside the try, so n() is reached only if the insert did not
     * throw. k() runs on every path.
     */
    @Override
    public Object insertAnimeListStatus(AnimeListStatusEntity animeListStatusEntity, g9.d_2<? super c9.k_2> continuation) {
        return b1.c_2.j(database, new Callable<c9.k_2>() {
            @Override
            public c9.k_2 call() throws Exception {
                database.c();
                try {
                    insertAnimeAdapter.e(animeListStatusEntity);
                    database.n();
                    return c9.k_2.a;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    /**
     * MAX over zero matching rows still yields one row holding NULL. A status with no rows
     * therefore gives a single NULL result, not an empty one.
     */
    @Override
    public Object getAnimeCacheLastUpdated(String listStatus, LastUpdatedContinuation continuation) {
        String sql = "SELECT MAX(cache_last_updated) from Anime_List_Status_Table WHERE list_status LIKE ?";
        j4.r_2 _statement = j4.r_2.g(1, sql);
        if (listStatus == null)
            _statement.v(1);
        else _statement.m(1, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return b1.c_2.i(database, cancellationSignal, new FirstLongQuery(this,_statement), continuation);
    }

    @Override
    public Object insertAnimeListStatuses(ArrayList arrayList, g9.d_2 continuation) {
        return b1.c_2.j(database, new FavouritesInsertTask(this, arrayList), continuation);
    }

    @Override
    public Object getMangaListStatus(String listStatus, g9.d_2 c) {
        String query = "SELECT * FROM Manga_List_Status_Table WHERE manga_mal_id = ? AND list_status = ?";
        j4.r_2 statement = j4.r_2.g(2, query);
        statement.D(-1,1);
        if (listStatus == null) statement.v(2);
        else statement.m(2, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return b1.c_2.i(database, cancellationSignal, new MangaStatusByMalIdQuery(this, statement), c);
    }

    @Override
    public Object insertMangaListStatus(MalUserAnimeListEntity e, g9.d_2<? super c9.k_2> c) {
        return b1.c_2.j(database, new Callable<c9.k_2>() {
            @Override
            public c9.k_2 call() throws Exception {
                database.c();
                try {
                    insertMangaAdapter.e(e);
                    database.n();
                    return c9.k_2.a;
                } finally {
                    database.k();
                }
            }
        }, c);
    }

    /**
     * Manga counterpart of getRecentAnimeListStatuses. It returns the newest lim rows by id, in
     * ascending id order. For example, with ids 1 to 10 and lim 3, the result is 8, 9, 10.
     */
    @Override
    public Object getRecentMangaListStatuses(int lim, String listStatus, g9.d_2<? super List<MalUserAnimeListEntity>> continuation) {
        String sql = "SELECT * FROM (SELECT * FROM Manga_List_Status_Table WHERE list_status = ? ORDER BY id DESC LIMIT ?) ORDER BY id ASC";;
        j4.r_2 statement = j4.r_2.g(2, sql);
        if (listStatus == null)
            statement.v(1);
        else statement.m(1, listStatus);
        statement.D(lim,2);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return b1.c_2.i(database, cancellationSignal, new Callable<List<MalUserAnimeListEntity>>() {
            @Override
            public List<MalUserAnimeListEntity> call() throws Exception {
                Cursor cursor = database.m(statement);
                try {
                    final int cursorIndexOfId = m4.b_2.a(cursor, "id");
                    final int cursorIndexOfMangaMalId = m4.b_2.a(cursor, "manga_mal_id");
                    final int cursorIndexOfListStatus = m4.b_2.a(cursor, "list_status");
                    final int cursorIndexOfScore = m4.b_2.a(cursor, "score");
                    final int cursorIndexOfNumChaptersRead = m4.b_2.a(cursor, "num_chapters_read");
                    final int cursorIndexOfNumVolumesRead = m4.b_2.a(cursor, "num_volumes_read");
                    final int cursorIndexOfIsRereading = m4.b_2.a(cursor, "is_rereading");
                    final int cursorIndexOfUpdatedAt = m4.b_2.a(cursor, "updated_at");
                    final int cursorIndexOfStartDate = m4.b_2.a(cursor, "start_date");
                    final int cursorIndexOfFinishDate = m4.b_2.a(cursor, "finish_date");
                    final int cursorIndexOfCacheLastUpdated = m4.b_2.a(cursor, "cache_last_updated");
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
                        // Nonzero reads as true, matching the 1 or 0 written by
                        // MangaStatusInsertAdapter.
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
                        _item = new MalUserAnimeListEntity(_tmpId,_tmpMangaMalId,_tmpListStatus,_tmpScore,_tmpNumChaptersRead,_tmpNumVolumesRead,_tmpIsRereading,_tmpUpdatedAt,_tmpStartDate,_tmpFinishDate,_tmpCacheLastUpdated);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    statement.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAnimeListStatus(String listStatus, g9.d_2 continuation) {
        String query = "SELECT * FROM Anime_List_Status_Table WHERE anime_mal_id = ? AND list_status = ?";
        j4.r_2 statement = j4.r_2.g(2, query);
        statement.D(-1,1);
        if (listStatus == null) statement.v(2);
        else statement.m(2, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return b1.c_2.i(database, cancellationSignal, new AnimeStatusByMalIdQuery(this, statement), continuation);
    }

    /**
     * As in the anime variant, no matching rows still yields one NULL from MAX.
     */
    @Override
    public Object getMangaCacheLastUpdated(String listStatus, LastUpdatedCallback callback) {
        String sql = "SELECT MAX(cache_last_updated) from Manga_List_Status_Table WHERE list_status LIKE ?";
        j4.r_2 _statement = j4.r_2.g(1, sql);
        if (listStatus == null)
            _statement.v(1);
        else _statement.m(1, listStatus);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return b1.c_2.i(database, cancellationSignal, new SecondLongQuery(this, _statement), callback);
    }

    @Override
    public Object insertMangaListStatuses(ArrayList listStatusEntities, g9.d_2 c) {
        return b1.c_2.j(database, new InsertMangaListTask(this,listStatusEntities), c);
    }

    /**
     * The inner join drops manga status rows that have no Mal_Manga_Nodes row with a matching
     * mal_id. The LIKE status match is case-insensitive for ASCII.
     */
    @Override
    public MangaListMapper getMangaListWithNodes(String listStatus) {
        String query = "SELECT * FROM Manga_List_Status_Table INNER JOIN Mal_Manga_Nodes ON Manga_List_Status_Table.manga_mal_id = Mal_Manga_Nodes.mal_id WHERE Manga_List_Status_Table.list_status LIKE ? ORDER BY Manga_List_Status_Table.id";
        j4.r_2 statement = j4.r_2.g(1, query);
        if (listStatus == null) statement.v(1);
        else statement.m(1, listStatus);
        return new MangaListMapper(this, statement, database,
                "Manga_List_Status_Table", "Mal_Manga_Nodes");
    }

    /**
     * Because this uses LIKE, a status of "%" deletes every row with a non-NULL list_status. Rows
     * whose list_status is NULL never match.
     */
    @Override
    public Object deleteAnimeListStatuses(String listStatus, g9.d_2<? super c9.k_2> continuation) {
        return b1.c_2.j(database, new Callable<c9.k_2>() {
            @Override
            public c9.k_2 call() throws Exception {
                // The parameter is bound before c(). The statement goes back through c() only
                // after k(), on every path.
                final o4.f_2 _stmt = deleteAnimeByStatusQuery.a();
                if (listStatus == null) _stmt.v(1);
                else _stmt.m(1, listStatus);
                database.c();
                try {
                    _stmt.t();
                    database.n();
                    return c9.k_2.a;
                } finally {
                    database.k();
                    deleteAnimeByStatusQuery.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteMangaListStatuses(String listStatus, g9.d_2<? super c9.k_2> continuation) {
        return b1.c_2.j(database, new Callable<c9.k_2>() {
            @Override
            public c9.k_2 call() throws Exception {
                // Same order as the anime delete: bind, then c(), and finally k() before the
                // statement is handed back with c().
                final o4.f_2 _stmt = deleteMangaByStatusQuery.a();
                if (listStatus == null) _stmt.v(1);
                else _stmt.m(1, listStatus);
                database.c();
                try {
                    _stmt.t();
                    database.n();
                    return c9.k_2.a;
                } finally {
                    database.k();
                    deleteMangaByStatusQuery.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The result is captured before n() and returned once the finally block has run. This
     * whole-table delete has no parameters to bind.
     */
    @Override
    public Object deleteAllAnimeListStatuses(g9.d_2<? super Integer> continuation) {
        return b1.c_2.j(database, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final o4.f_2 _stmt = deleteAllAnimeQuery.a();
                database.c();
                try {
                    final Integer _result = _stmt.t();
                    database.n();
                    return _result;
                } finally {
                    database.k();
                    deleteAllAnimeQuery.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllMangaListStatuses(g9.d_2<? super Integer> continuation) {
        return b1.c_2.j(database, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Same order as the anime variant; the result is held across n() and the finally
                // block.
                final o4.f_2 _stmt = deleteAllMangaQuery.a();
                database.c();
                try {
                    final Integer _result = _stmt.t();
                    database.n();
                    return _result;
                } finally {
                    database.k();
                    deleteAllMangaQuery.c(_stmt);
                }
            }
        }, continuation);
    }
}
