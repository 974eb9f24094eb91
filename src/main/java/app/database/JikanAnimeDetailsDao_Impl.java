/*
 * Writes and clears cached Jikan anime details in Jikan_Anime_Details. The insertion adapter built
 * in the constructor maps each JikanAnimeEntity onto a 35-column INSERT OR REPLACE. Scalar fields
 * are stored directly, and nested objects and lists are stored as text produced by
 * JikanConverters. getJsonConverter fetches that converter from the database once and caches it in
 * a field under the DAO's lock. storeAll passes this DAO and the list to InsertAllCallable on
 * Room's coroutine executor, and deleteAll hands a whole-table delete to WholeTableDelete.
 */
package app.database;

import app.cache.entity.JikanAnimeEntity;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import converters.JikanConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class JikanAnimeDetailsDao_Impl implements ArrayListSink {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Null until getJsonConverter first runs; in this class it is read and written only inside
     * that method's synchronized block.
     */
    public JikanConverters jsonConverter;

    public JikanAnimeDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
        // The adapter is an anonymous inner class, so bind can pass the enclosing DAO to
        // getJsonConverter and share its cached converter.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Placeholders are numbered in column order, so each bind index below must match
                // this list: 1 is mal_id, 4 is broadcast and 35 is last_updated. Inserting a
                // column shifts every later index.
                return "INSERT OR REPLACE INTO `Jikan_Anime_Details` (`mal_id`,`title_japanese`,`favorites`,`broadcast`,`year`,`rating`,`scored_by`,`title_synonyms`,`source`,`title`,`type`,`trailer`,`duration`,`score`,`themes`,`genres`,`popularity`,`members`,`title_english`,`rank`,`season`,`airing`,`episodes`,`aired`,`images`,`studios`,`synopsis`,`explicit_genres`,`licensors`,`url`,`producers`,`background`,`status`,`demographics`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                JikanAnimeEntity value = (JikanAnimeEntity) entity;
                // mal_id and last_updated are bound as longs with no check, while each nullable
                // scalar field goes through a null check that binds SQL NULL for a missing value.
                statement.bindLong(1, value.malId);
                // For example, a missing Japanese title binds NULL at index 2 rather than an empty
                // string.
                if (value.titleJapanese == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.titleJapanese);
                }
                if (value.favorites == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.favorites.intValue());
                }
                // Broadcast, trailer, aired and images each have their own converter method, while
                // list fields use listToJson or fromStringList. All of them are bound as strings.
                JikanConverters converter = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                statement.bindString(4, converter.fromBroadcast(value.broadcast));
                if (value.year == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.year.intValue());
                }
                if (value.rating == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.rating);
                }
                if (value.scoredBy == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.scoredBy.intValue());
                }
                JikanConverters converterHolder = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                List<String> data = value.titleSynonyms;
                // getClass throws NullPointerException if the converter lookup returned null,
                // before fromStringList is reached.
                converterHolder.getClass();
                statement.bindString(8, converterHolder.fromStringList(data));
                if (value.source == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.source);
                }
                if (value.title == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.title);
                }
                if (value.type == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.type);
                }
                JikanConverters converter2 = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                statement.bindString(12, converter2.fromTrailer(value.trailer));
                if (value.duration == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.duration);
                }
                if (value.score == null) {
                    statement.bindNull(14);
                } else {
                    // The float score is widened to double for bindDouble, so 8.5f is stored as
                    // 8.5.
                    statement.bindDouble(14, value.score.floatValue());
                }
                // Themes, genres, studios, explicit genres, licensors, producers and demographics
                // all go through the same listToJson call.
                statement.bindString(15, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.themes));
                statement.bindString(16, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.genres));
                if (value.popularity == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.popularity.intValue());
                }
                if (value.members == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.members.intValue());
                }
                if (value.titleEnglish == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.titleEnglish);
                }
                if (value.rank == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.rank.intValue());
                }
                if (value.season == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.season);
                }
                Boolean bool = value.airing;
                // Booleans are stored as integers: true binds 1, false binds 0, and null binds SQL
                // NULL.
                Integer valueOf = bool == null ? null : bool.booleanValue() ? 1 : 0;
                if (valueOf == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, valueOf.intValue());
                }
                if (value.episodes == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.episodes.intValue());
                }
                JikanConverters converter3 = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                statement.bindString(24, converter3.fromAired(value.aired));
                JikanConverters converter4 = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                statement.bindString(25, converter4.fromImages(value.images));
                statement.bindString(26, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.studios));
                if (value.synopsis == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.synopsis);
                }
                statement.bindString(28, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.explicitGenres));
                statement.bindString(29, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.licensors));
                if (value.url == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.url);
                }
                statement.bindString(31, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.producers));
                if (value.background == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.background);
                }
                if (value.status == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.status);
                }
                statement.bindString(34, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.demographics));
                statement.bindLong(35, value.lastUpdated);
            }
        };
        new AtomicBoolean(false);
    }

    // Lazily obtains the JSON converter registered with the database.
    public static JikanConverters getJsonConverter(JikanAnimeDetailsDao_Impl dao) {
        // The first call fetches the converter the database was built with, and later calls return
        // the cached instance. One bind makes twelve lookups, but together they fetch at most
        // once.
        JikanConverters converter;
        // Locking on the DAO makes the null check and the assignment one step, so two threads
        // binding at once cannot each fetch and overwrite the field.
        synchronized (dao) {
            if (dao.jsonConverter == null) {
                dao.jsonConverter = dao.database.getTypeConverter(JikanConverters.class);
            }
            converter = dao.jsonConverter;
        }
        return converter;
    }

    /**
     * The batch write of the list is delegated to InsertAllCallable, which CoroutinesRoom runs
     * with inTransaction set to true, so the calling coroutine suspends instead of blocking.
     */
    @Override
    public Object storeAll(ArrayList data, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertAllCallable(this, data), continuation);
    }

    // Every row of Jikan_Anime_Details (the settings' log out); returns how many were removed.
    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        // Passes the table-wide DELETE, the same database this DAO writes to, and the continuation
        // to WholeTableDelete.run.
        return WholeTableDelete.run(database, "DELETE FROM Jikan_Anime_Details", continuation);
    }
}
