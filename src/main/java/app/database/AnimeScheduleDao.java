/*
 * Room data-access object for the Anime_Schedule table. It clears the table, reads one day's rows
 * joined with their cached anime details, and writes schedule entries. Each public method wraps
 * its work in a Callable handed to CoroutinesRoom.execute, so the caller gets its result through
 * the Continuation. The write paths use an insert adapter and a shared delete statement that the
 * constructor builds once. The read path decodes JSON text columns through a JikanConverters
 * instance that getGson fetches on first use and keeps in the gson field.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.JikanAnimeEntity;
import app.cache.entity.ScheduleEntry;
import converters.JikanConverters;
import com.evdarex.rockmal.model.jikanV4.Aired;
import com.evdarex.rockmal.model.jikanV4.Broadcast;
import com.evdarex.rockmal.model.jikanV4.GenericItem;
import com.evdarex.rockmal.model.jikanV4.Images;
import com.evdarex.rockmal.model.jikanV4.Trailer;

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

public final class AnimeScheduleDao implements TagSource {

    /**
     * Starts null and is filled by getGson on first need, so read it through getGson rather than
     * directly, or the lazy fetch and its lock are bypassed.
     */
    public JikanConverters gson;

    /**
     * The Room database that every query, transaction and shared statement in this class runs
     * against.
     */
    public final RoomDatabase database;

    /**
     * Built once here so the same compiled INSERT OR REPLACE statement serves every saveTagList
     * call.
     */
    public final AnimeScheduleInsertAdapter insertAdapter;

    /**
     * Shared DELETE statement: acquire it before use and release it afterwards, as countTags does,
     * so the next caller can reuse it.
     */
    public final AnimeScheduleDeleteQuery deleteQuery;

    /**
     * Both helpers are bound to the same database as this dao, so their statements run inside
     * whatever transaction this dao opens on it.
     */
    public AnimeScheduleDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new AnimeScheduleInsertAdapter(database);
        this.deleteQuery = new AnimeScheduleDeleteQuery(database);
    }

    // Lazily fetches the type converter instance from the database
    public static JikanConverters getGson(AnimeScheduleDao dao) {
        JikanConverters result;
        // Locks on the dao instance so two threads decoding rows at once fetch the converter only
        // once; after the first successful fetch, each call is just a locked null check and a read
        // of the cached field.
        synchronized (dao) {
            if (dao.gson == null) {
                dao.gson = dao.database.getTypeConverter(JikanConverters.class);
            }
            result = dao.gson;
        }
        return result;
    }

    // Deletes all schedule rows and returns the number of removed rows
    @Override
    public final Object countTags(Continuation<? super Integer> continuation) {
        // The true flag runs the callable as a write on Room's transaction dispatcher, and the
        // Integer row count the callable returns becomes the suspending result.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // The statement is acquired before the transaction opens, and the finally block
                // below gives it back even when the delete throws.
                SupportSQLiteStatement statement = AnimeScheduleDao.this.deleteQuery.acquire();
                AnimeScheduleDao.this.database.beginTransaction();
                Integer result;
                try {
                    // executeUpdateDelete returns how many rows the DELETE removed, for example 3
                    // when three schedule rows were stored, and 0 for an empty table.
                    result = statement.executeUpdateDelete();
                    // Only a transaction marked successful is committed by endTransaction; if
                    // executeUpdateDelete throws, this line is skipped and the delete rolls back.
                    AnimeScheduleDao.this.database.setTransactionSuccessful();
                } finally {
                    // Runs on both the success and failure paths, so the transaction is always
                    // closed and the shared statement is always returned.
                    AnimeScheduleDao.this.database.endTransaction();
                    AnimeScheduleDao.this.deleteQuery.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Returns every schedule row whose day matches the pattern, each joined with its
     * jikan_anime_details row and decoded into a JikanAnimeEntity, highest mal_id first. Schedule
     * rows with no matching details row are dropped by the INNER JOIN.
     */
    @Override
    public final Object loadTags(String day, Continuation<? super List<JikanAnimeEntity>> continuation) {
        // acquire takes the SQL and the count of ? placeholders, here 1. Because the match uses
        // LIKE, day may carry the wildcards % and _, and SQLite compares ASCII letters without
        // regard to case, so "monday" also matches "Monday".
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM Anime_Schedule INNER JOIN jikan_anime_details ON Anime_Schedule.mal_id = jikan_anime_details.mal_id WHERE Anime_Schedule.day LIKE ? ORDER BY Anime_Schedule.mal_id DESC", 1);
        // A null day is bound as NULL, and LIKE NULL is never true, so the call then yields an
        // empty list.
        if (day == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, day);
        }
        CancellationSignal signal = new CancellationSignal();
        // false marks this as a read. The statement bound above is captured by the callable and
        // freed in its finally block.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public final Object call() {
                // Runs the joined SELECT, and every column lookup below goes by name in this
                // cursor.
                Cursor _cursor = AnimeScheduleDao.this.database.query(statement);
                ArrayList<JikanAnimeEntity> list;
                try {
                    // getColumnIndexOrThrow throws if a named column is absent from the joined
                    // result, so a schema mismatch fails before any row is read.
                    int _cursorIndexOfMalId = CursorUtil.getColumnIndexOrThrow(_cursor, "mal_id");
                    int _cursorIndexOfMalId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mal_id");
                    int _cursorIndexOfTitleJapanese = CursorUtil.getColumnIndexOrThrow(_cursor, "title_japanese");
                    int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
                    int _cursorIndexOfBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast");
                    int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    int _cursorIndexOfScoredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "scored_by");
                    int _cursorIndexOfTitleSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "title_synonyms");
                    int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
                    int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                    int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
                    int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
                    int _cursorIndexOfTitleEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "title_english");
                    int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                    int _cursorIndexOfAiring = CursorUtil.getColumnIndexOrThrow(_cursor, "airing");
                    int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
                    int _cursorIndexOfAired = CursorUtil.getColumnIndexOrThrow(_cursor, "aired");
                    int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    int _cursorIndexOfStudios = CursorUtil.getColumnIndexOrThrow(_cursor, "studios");
                    int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
                    int _cursorIndexOfExplicitGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "explicit_genres");
                    int _cursorIndexOfLicensors = CursorUtil.getColumnIndexOrThrow(_cursor, "licensors");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfProducers = CursorUtil.getColumnIndexOrThrow(_cursor, "producers");
                    int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfDemographics = CursorUtil.getColumnIndexOrThrow(_cursor, "demographics");
                    int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
                    // Sizes the list to the cursor's row count so adding entities never grows the
                    // backing array; with no rows the loop never runs and an empty list is
                    // returned.
                    list = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Row mapping: each nullable column is checked with isNull first, because
                        // the primitive getters cannot return null, and that check is what keeps a
                        // missing value null instead of a number.
                        int _tmpMalId = _cursor.getInt(_cursorIndexOfMalId);
                        // The joined table repeats mal_id; its value is not used
                        _cursor.getInt(_cursorIndexOfMalId_1);
                        // Declared null up front and overwritten further down only when the
                        // demographics column holds text.
                        String _tmpDemographicsJson = null;
                        String _tmpTitleJapanese = _cursor.isNull(_cursorIndexOfTitleJapanese) ? null : _cursor.getString(_cursorIndexOfTitleJapanese);
                        Integer _tmpFavorites = _cursor.isNull(_cursorIndexOfFavorites) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFavorites));
                        String _tmpBroadcastJson;
                        if (_cursor.isNull(_cursorIndexOfBroadcast)) {
                            _tmpBroadcastJson = null;
                        } else {
                            _tmpBroadcastJson = _cursor.getString(_cursorIndexOfBroadcast);
                        }
                        // JSON text columns such as broadcast go through the converter only when
                        // present, so a NULL column yields a null Broadcast without calling it.
                        Broadcast _tmpBroadcast = _tmpBroadcastJson != null ? getGson(AnimeScheduleDao.this).toBroadcast(_tmpBroadcastJson) : null;
                        Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                        String _tmpRating = _cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getString(_cursorIndexOfRating);
                        Integer _tmpScoredBy = _cursor.isNull(_cursorIndexOfScoredBy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfScoredBy));
                        String _tmpTitleSynonymsJson;
                        if (_cursor.isNull(_cursorIndexOfTitleSynonyms)) {
                            _tmpTitleSynonymsJson = null;
                        } else {
                            _tmpTitleSynonymsJson = _cursor.getString(_cursorIndexOfTitleSynonyms);
                        }
                        // Later columns fetch the converter again through getGson; once the first
                        // fetch has run, every such call returns the same cached instance.
                        JikanConverters converters = getGson(AnimeScheduleDao.this);
                        // Unlike broadcast, the synonyms text is passed to the converter even when
                        // it is null, so the converter alone decides what a missing list becomes.
                        List<String> _tmpTitleSynonyms = converters.toStringList(_tmpTitleSynonymsJson);
                        String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        String _tmpTrailerJson;
                        if (_cursor.isNull(_cursorIndexOfTrailer)) {
                            _tmpTrailerJson = null;
                        } else {
                            _tmpTrailerJson = _cursor.getString(_cursorIndexOfTrailer);
                        }
                        Trailer _tmpTrailer;
                        if (_tmpTrailerJson != null) {
                            _tmpTrailer = getGson(AnimeScheduleDao.this).toTrailer(_tmpTrailerJson);
                        } else {
                            _tmpTrailer = null;
                        }
                        String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        Float _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            // Score is read as a float and boxed, so a stored 8.25 comes back as
                            // 8.25f while a NULL column stays null.
                            _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                        }
                        String _tmpThemesJson;
                        if (_cursor.isNull(_cursorIndexOfThemes)) {
                            _tmpThemesJson = null;
                        } else {
                            _tmpThemesJson = _cursor.getString(_cursorIndexOfThemes);
                        }
                        // Themes, genres, studios, explicit genres, licensors, producers and
                        // demographics all go through toGenericItemList with text that may be
                        // null, just like the synonyms above.
                        List<GenericItem> _tmpThemes = getGson(AnimeScheduleDao.this).toGenericItemList(_tmpThemesJson);
                        String _tmpGenresJson;
                        if (_cursor.isNull(_cursorIndexOfGenres)) {
                            _tmpGenresJson = null;
                        } else {
                            _tmpGenresJson = _cursor.getString(_cursorIndexOfGenres);
                        }
                        List<GenericItem> _tmpGenres = getGson(AnimeScheduleDao.this).toGenericItemList(_tmpGenresJson);
                        Integer _tmpPopularity;
                        if (_cursor.isNull(_cursorIndexOfPopularity)) {
                            _tmpPopularity = null;
                        } else {
                            _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
                        }
                        Integer _tmpMembers;
                        if (_cursor.isNull(_cursorIndexOfMembers)) {
                            _tmpMembers = null;
                        } else {
                            _tmpMembers = _cursor.getInt(_cursorIndexOfMembers);
                        }
                        String _tmpTitleEnglish;
                        if (_cursor.isNull(_cursorIndexOfTitleEnglish)) {
                            _tmpTitleEnglish = null;
                        } else {
                            _tmpTitleEnglish = _cursor.getString(_cursorIndexOfTitleEnglish);
                        }
                        Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        String _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                        }
                        // SQLite has no boolean type, so airing is stored as an integer: 0 becomes
                        // false, any other value such as 1 becomes true, and NULL stays null.
                        Integer _tmpAiringValue;
                        if (_cursor.isNull(_cursorIndexOfAiring)) {
                            _tmpAiringValue = null;
                        } else {
                            _tmpAiringValue = _cursor.getInt(_cursorIndexOfAiring);
                        }
                        Boolean _tmpAiring;
                        if (_tmpAiringValue == null) {
                            _tmpAiring = null;
                        } else {
                            _tmpAiring = _tmpAiringValue.intValue() != 0;
                        }
                        Integer _tmpEpisodes;
                        if (_cursor.isNull(_cursorIndexOfEpisodes)) {
                            _tmpEpisodes = null;
                        } else {
                            _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
                        }
                        String _tmpAiredJson;
                        if (_cursor.isNull(_cursorIndexOfAired)) {
                            _tmpAiredJson = null;
                        } else {
                            _tmpAiredJson = _cursor.getString(_cursorIndexOfAired);
                        }
                        Aired _tmpAired;
                        // Aired, like images below, is decoded only when its text is present, so a
                        // NULL column gives null without a converter call.
                        if (_tmpAiredJson != null) {
                            _tmpAired = getGson(AnimeScheduleDao.this).toAired(_tmpAiredJson);
                        } else {
                            _tmpAired = null;
                        }
                        String _tmpImagesJson;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImagesJson = null;
                        } else {
                            _tmpImagesJson = _cursor.getString(_cursorIndexOfImages);
                        }
                        Images _tmpImages = _tmpImagesJson != null ? getGson(AnimeScheduleDao.this).toImages(_tmpImagesJson) : null;
                        String _tmpStudiosJson = _cursor.isNull(_cursorIndexOfStudios) ? null : _cursor.getString(_cursorIndexOfStudios);
                        List<GenericItem> _tmpStudios = getGson(AnimeScheduleDao.this).toGenericItemList(_tmpStudiosJson);
                        String _tmpSynopsis;
                        if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                            _tmpSynopsis = null;
                        } else {
                            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
                        }
                        String _tmpExplicitGenresJson;
                        if (_cursor.isNull(_cursorIndexOfExplicitGenres)) {
                            _tmpExplicitGenresJson = null;
                        } else {
                            _tmpExplicitGenresJson = _cursor.getString(_cursorIndexOfExplicitGenres);
                        }
                        List<GenericItem> _tmpExplicitGenres = getGson(AnimeScheduleDao.this).toGenericItemList(_tmpExplicitGenresJson);
                        String _tmpLicensorsJson;
                        if (_cursor.isNull(_cursorIndexOfLicensors)) {
                            _tmpLicensorsJson = null;
                        } else {
                            _tmpLicensorsJson = _cursor.getString(_cursorIndexOfLicensors);
                        }
                        List<GenericItem> _tmpLicensors = getGson(AnimeScheduleDao.this).toGenericItemList(_tmpLicensorsJson);
                        String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        String _tmpProducersJson;
                        if (_cursor.isNull(_cursorIndexOfProducers)) {
                            _tmpProducersJson = null;
                        } else {
                            _tmpProducersJson = _cursor.getString(_cursorIndexOfProducers);
                        }
                        List<GenericItem> _tmpProducers = getGson(AnimeScheduleDao.this).toGenericItemList(_tmpProducersJson);
                        String _tmpBackground;
                        if (_cursor.isNull(_cursorIndexOfBackground)) {
                            _tmpBackground = null;
                        } else {
                            _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                        }
                        String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // The demographics text is filled only when present and otherwise keeps
                        // the null it was declared with.
                        if (!_cursor.isNull(_cursorIndexOfDemographics)) {
                            _tmpDemographicsJson = _cursor.getString(_cursorIndexOfDemographics);
                        }
                        List<GenericItem> _tmpDemographics = getGson(AnimeScheduleDao.this).toGenericItemList(_tmpDemographicsJson);
                        // Read as a primitive long, unlike the boxed columns above, so this column
                        // has no null path.
                        long _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        // Arguments follow the JikanAnimeEntity constructor order, not the
                        // cursor's column order. Many neighbours share a type, so a reorder still
                        // compiles and silently swaps fields such as title and titleEnglish.
                        list.add(new JikanAnimeEntity(_tmpMalId, _tmpTitleJapanese, _tmpFavorites, _tmpBroadcast, _tmpYear,
                                _tmpRating, _tmpScoredBy, _tmpTitleSynonyms, _tmpSource, _tmpTitle, _tmpType,
                                _tmpTrailer, _tmpDuration, _tmpScore, _tmpThemes, _tmpGenres, _tmpPopularity, _tmpMembers,
                                _tmpTitleEnglish, _tmpRank, _tmpSeason, _tmpAiring, _tmpEpisodes,
                                _tmpAired, _tmpImages, _tmpStudios, _tmpSynopsis, _tmpExplicitGenres, _tmpLicensors, _tmpUrl,
                                _tmpProducers, _tmpBackground, _tmpStatus, _tmpDemographics, _tmpLastUpdated));
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if decoding a row
                    // throws.
                    _cursor.close();
                    statement.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Writes all given entries in one transaction, so a throw on any entry rolls back the whole
     * batch. An entry that clashes with an existing row on a primary or unique key replaces that
     * row.
     */
    @Override
    public final Object saveTagList(List<ScheduleEntry> entries, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                AnimeScheduleDao.this.database.beginTransaction();
                try {
                    // insert binds and runs the shared INSERT OR REPLACE once per entry; an empty
                    // list runs no insert and still commits.
                    AnimeScheduleDao.this.insertAdapter.insert(entries);
                    AnimeScheduleDao.this.database.setTransactionSuccessful();
                    // Unit is the value the coroutine wrapper expects, and the finally block still
                    // runs after this return.
                    return Unit.INSTANCE;
                } finally {
                    AnimeScheduleDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
