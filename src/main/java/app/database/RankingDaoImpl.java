/*
 * Stores anime rankings in Anime_Ranking_Table and reads them back, joined with mal_anime_nodes,
 * as RankedAnime objects for coroutine callers. Every method hands a Callable to
 * CoroutinesRoom.execute with the caller's continuation. searchByQuery reads outside a
 * transaction; saveTags and countMatches run as transactions and also begin one inside their
 * Callable. Picture and season columns are decoded by a MalConverters instance fetched lazily from
 * the database and cached in a field shared by all calls, under a lock on the DAO. countMatches
 * deletes rows by ranking_type and returns how many went.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.AnimeRanking2;
import app.cache.entity.MalAnimeNodeEntity;

import androidx.room.CoroutinesRoom;

import com.evdarex.rockmal.model.mal.MainPicture;
import com.evdarex.rockmal.model.mal.StartSeason;

import converters.MalConverters;
import app.cache.model.RankedAnime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RankingDaoImpl implements SearchSource {
    public final RoomDatabase __db;

    public final RankingInsertAdapter __insertAdapterOfAnimeRanking2;

    /**
     * Null until the first row with node data is decoded. After that it holds the converter
     * registered with the database, and later rows and calls reuse it.
     */
    public MalConverters _converters;

    /**
     * The shared DELETE by ranking_type that countMatches acquires and releases.
     */
    public final RankingDeleteByTypeStatement __deleteByTypeStatement;

    public RankingDaoImpl(RoomDatabase database) {
        __db = database;
        __insertAdapterOfAnimeRanking2 = new RankingInsertAdapter(database);
        __deleteByTypeStatement = new RankingDeleteByTypeStatement(database);
        new AtomicBoolean(false);
    }


    /**
     * Resolves through the continuation to the joined list, one RankedAnime per result row.
     */
    @Override
    public Object searchByQuery(String query, Continuation<? super List<RankedAnime>> continuation) {
        // The JOIN keeps only ranking rows that have a node with the same mal_id, sorted by rank
        // ascending: ranks 3, 1, 2 come back as 1, 2, 3. The parameter is a LIKE pattern on
        // ranking_type, so 'airing' also matches 'Airing', and a null argument matches no rows.
        final String _sql = "SELECT * FROM Anime_Ranking_Table JOIN mal_anime_nodes ON Anime_Ranking_Table.mal_id = mal_anime_nodes.mal_id WHERE Anime_Ranking_Table.ranking_type LIKE ? ORDER BY rank ASC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }
        // The signal is handed to CoroutinesRoom.execute along with the read; the query below runs
        // when the Callable is invoked.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<List<RankedAnime>>() {
            @Override
            public List<RankedAnime> call() throws Exception {
                final Cursor cursor = __db.query(statement);
                try {
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
                    final int _cursorIndexOfMalId = CursorUtil.getColumnIndexOrThrow(cursor, "mal_id");
                    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                    final int _cursorIndexOfMalId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "mal_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int _cursorIndexOfMainPicture = CursorUtil.getColumnIndexOrThrow(cursor, "main_picture");
                    final int _cursorIndexOfStartSeason = CursorUtil.getColumnIndexOrThrow(cursor, "start_season");
                    final int _cursorIndexOfNumEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "num_episodes");
                    final int _cursorIndexOfNumListUsers = CursorUtil.getColumnIndexOrThrow(cursor, "num_list_users");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    final int _cursorIndexOfMean = CursorUtil.getColumnIndexOrThrow(cursor, "mean");
                    final int _cursorIndexOfLastUpdated_1 = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                    // The list is sized to the row count; no matching rows yield an empty list.
                    final List<RankedAnime> list = new ArrayList<RankedAnime>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        // rank is read before the node, so each row yields a RankedAnime even when
                        // its node comes out null, for example RankedAnime(4, null).
                        final int rank = cursor.getInt(_cursorIndexOfRank);
                        final MalAnimeNodeEntity node;
                        // No joined anime node when every one of its columns is null
                        if (cursor.isNull(_cursorIndexOfMalId) && cursor.isNull(_cursorIndexOfLastUpdated)
                                && cursor.isNull(_cursorIndexOfMalId_1) && cursor.isNull(_cursorIndexOfTitle)
                                && cursor.isNull(_cursorIndexOfMainPicture) && cursor.isNull(_cursorIndexOfStartSeason)
                                && cursor.isNull(_cursorIndexOfNumEpisodes) && cursor.isNull(_cursorIndexOfNumListUsers)
                                && cursor.isNull(_cursorIndexOfMediaType) && cursor.isNull(_cursorIndexOfStatus)
                                && cursor.isNull(_cursorIndexOfMean) && cursor.isNull(_cursorIndexOfLastUpdated_1)) {
                            node = null;
                        } else {
                            final int malId = cursor.getInt(_cursorIndexOfMalId);
                            final long lastUpdated = cursor.getLong(_cursorIndexOfLastUpdated);
                            cursor.getInt(_cursorIndexOfMalId_1);
                            final String title = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                            final String mainPictureText = cursor.isNull(_cursorIndexOfMainPicture) ? null : cursor.getString(_cursorIndexOfMainPicture);
                            MalConverters pictureConverters;
                            // The lock on this DAO makes concurrent reads see one converter
                            // instance. getTypeConverter is called only while the field is still
                            // null.
                            synchronized (RankingDaoImpl.this) {
                                if (_converters == null) {
                                    _converters = __db.getTypeConverter(MalConverters.class);
                                }
                                pictureConverters = _converters;
                            }
                            // Turning the main_picture text into a MainPicture is left to
                            // MalConverters; a NULL column reaches it as null.
                            final MainPicture mainPicture = pictureConverters.toMainPicture(mainPictureText);
                            final String startSeasonText = cursor.isNull(_cursorIndexOfStartSeason) ? null : cursor.getString(_cursorIndexOfStartSeason);
                            MalConverters seasonConverters;
                            synchronized (RankingDaoImpl.this) {
                                if (_converters == null) {
                                    _converters = __db.getTypeConverter(MalConverters.class);
                                }
                                seasonConverters = _converters;
                            }
                            // start_season is decoded the same way, through the same cached
                            // converter.
                            final StartSeason startSeason = seasonConverters.toStartSeason(startSeasonText);
                            // Nullable numbers are boxed only when present, so an SQL NULL stays
                            // null instead of turning into 0.
                            final Integer numEpisodes = cursor.isNull(_cursorIndexOfNumEpisodes) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfNumEpisodes));
                            final Integer numListUsers = cursor.isNull(_cursorIndexOfNumListUsers) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfNumListUsers));
                            final String mediaType = cursor.isNull(_cursorIndexOfMediaType) ? null : cursor.getString(_cursorIndexOfMediaType);
                            final String status = cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getString(_cursorIndexOfStatus);
                            final Float mean = cursor.isNull(_cursorIndexOfMean) ? null : Float.valueOf(cursor.getFloat(_cursorIndexOfMean));
                            cursor.getLong(_cursorIndexOfLastUpdated_1);
                            // The arguments follow MalAnimeNodeEntity's constructor order, with
                            // lastUpdated taken from the first last_updated lookup.
                            node = new MalAnimeNodeEntity(malId, title, mainPicture, startSeason, numEpisodes, numListUsers, mediaType, status, mean, lastUpdated);
                        }
                        list.add(new RankedAnime(rank, node));
                    }
                    return list;
                } finally {
                    // The cursor is closed and the pooled query released even if decoding a row
                    // throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts every tag in one transaction, all-or-nothing. Through the adapter's INSERT OR
     * REPLACE, a tag that clashes with a stored row on a unique constraint replaces it.
     */
    @Override
    public Object saveTags(final List<AnimeRanking2> tags, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfAnimeRanking2.insert(tags);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the ranking rows whose ranking_type matches query as a LIKE pattern and resolves to
     * the number removed. For example, with 10 rows typed 'airing' and 5 typed 'upcoming', the
     * query 'airing' removes 10 and returns 10.
     */
    @Override
    public Object countMatches(final String query, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteByTypeStatement.acquire();
                // A null query binds NULL; ranking_type LIKE NULL is never true, so nothing is
                // removed and the result is 0.
                if (query == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, query);
                }
                __db.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // The statement goes back to the shared slot whether the delete committed or
                    // threw.
                    __db.endTransaction();
                    __deleteByTypeStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    // Every row of Anime_Ranking_Table (the settings' log out); returns how many were removed.
    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        return WholeTableDelete.run(__db, "DELETE FROM Anime_Ranking_Table", continuation);
    }
}
