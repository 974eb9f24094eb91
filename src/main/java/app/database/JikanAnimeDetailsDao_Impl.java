package app.database;

import app.cache.entity.JikanAnimeEntity;

import com.evdarex.rockmal.model.jikanV4.Aired;
import com.evdarex.rockmal.model.jikanV4.Broadcast;
import com.evdarex.rockmal.model.jikanV4.Images;
import com.evdarex.rockmal.model.jikanV4.Trailer;

import b1.CoroutinesRoom;
import g9.Continuation;
import j4.EntityInsertionAdapter;
import j4.RoomDatabase;
import o4.SupportSQLiteStatement;
import o9.Intrinsics;
import converter.JikanGsonHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Unlike the other DAOs, this one uses an anonymous insertion adapter, and its object-valued
 * fields go through a lazily fetched converter.
 */
public final class JikanAnimeDetailsDao_Impl implements JikanAnimeDetailsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public JikanGsonHolder jsonConverter;

    public JikanAnimeDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String b() {
                // There are 35 columns and 35 placeholders. mal_id has no nullif, so an id of 0 is
                // stored as 0. OR REPLACE overwrites a row that clashes on a unique key.
                return "INSERT OR REPLACE INTO `Jikan_Anime_Details` (`mal_id`,`title_japanese`,`favorites`,`broadcast`,`year`,`rating`,`scored_by`,`title_synonyms`,`source`,`title`,`type`,`trailer`,`duration`,`score`,`themes`,`genres`,`popularity`,`members`,`title_english`,`rank`,`season`,`airing`,`episodes`,`aired`,`images`,`studios`,`synopsis`,`explicit_genres`,`licensors`,`url`,`producers`,`background`,`status`,`demographics`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(SupportSQLiteStatement statement, Object entity) {
                JikanAnimeEntity value = (JikanAnimeEntity) entity;
                // Each index is the column's position in the INSERT list above, so adding or
                // moving a column means renumbering every bind after it.
                statement.D(value.malId, 1);
                if (value.titleJapanese == null) {
                    statement.v(2);
                } else {
                    statement.m(2, value.titleJapanese);
                }
                if (value.favorites == null) {
                    statement.v(3);
                } else {
                    statement.D(value.favorites.intValue(), 3);
                }
                // Fetched for each entity; the first insert triggers the lookup in
                // getJsonConverter.
                JikanGsonHolder converter = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                // Object fields such as broadcast, trailer, aired, images and the lists are always
                // bound with m, with no null branch, whatever the converter returns for them.
                statement.m(4, converter.json.a(Broadcast.class).e(value.broadcast));
                if (value.year == null) {
                    statement.v(5);
                } else {
                    statement.D(value.year.intValue(), 5);
                }
                if (value.rating == null) {
                    statement.v(6);
                } else {
                    statement.m(6, value.rating);
                }
                if (value.scoredBy == null) {
                    statement.v(7);
                } else {
                    statement.D(value.scoredBy.intValue(), 7);
                }
                JikanGsonHolder converterHolder = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                List<String> data = value.titleSynonyms;
                converterHolder.getClass();
                Intrinsics.f(data, "value");
                s8.b_2.b_3 listType = r8.b0_2.d(List.class, String.class);
                statement.m(8, converterHolder.json.b(listType).e(data));
                if (value.source == null) {
                    statement.v(9);
                } else {
                    statement.m(9, value.source);
                }
                if (value.title == null) {
                    statement.v(10);
                } else {
                    statement.m(10, value.title);
                }
                if (value.type == null) {
                    statement.v(11);
                } else {
                    statement.m(11, value.type);
                }
                JikanGsonHolder converter2 = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                statement.m(12, converter2.json.a(Trailer.class).e(value.trailer));
                if (value.duration == null) {
                    statement.v(13);
                } else {
                    statement.m(13, value.duration);
                }
                if (value.score == null) {
                    statement.v(14);
                } else {
                    statement.z(14, value.score.floatValue());
                }
                statement.m(15, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.themes));
                statement.m(16, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.genres));
                if (value.popularity == null) {
                    statement.v(17);
                } else {
                    statement.D(value.popularity.intValue(), 17);
                }
                if (value.members == null) {
                    statement.v(18);
                } else {
                    statement.D(value.members.intValue(), 18);
                }
                if (value.titleEnglish == null) {
                    statement.v(19);
                } else {
                    statement.m(19, value.titleEnglish);
                }
                if (value.rank == null) {
                    statement.v(20);
                } else {
                    statement.D(value.rank.intValue(), 20);
                }
                if (value.season == null) {
                    statement.v(21);
                } else {
                    statement.m(21, value.season);
                }
                Boolean bool = value.airing;
                // The Boolean is stored as an integer: true is 1, false is 0, and null goes
                // through v(22).
                Integer valueOf = bool == null ? null : bool.booleanValue() ? 1 : 0;
                if (valueOf == null) {
                    statement.v(22);
                } else {
                    statement.D(valueOf.intValue(), 22);
                }
                if (value.episodes == null) {
                    statement.v(23);
                } else {
                    statement.D(value.episodes.intValue(), 23);
                }
                JikanGsonHolder converter3 = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                statement.m(24, converter3.json.a(Aired.class).e(value.aired));
                JikanGsonHolder converter4 = JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this);
                statement.m(25, converter4.json.a(Images.class).e(value.images));
                statement.m(26, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.studios));
                if (value.synopsis == null) {
                    statement.v(27);
                } else {
                    statement.m(27, value.synopsis);
                }
                statement.m(28, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.explicitGenres));
                statement.m(29, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.licensors));
                if (value.url == null) {
                    statement.v(30);
                } else {
                    statement.m(30, value.url);
                }
                statement.m(31, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.producers));
                if (value.background == null) {
                    statement.v(32);
                } else {
                    statement.m(32, value.background);
                }
                if (value.status == null) {
                    statement.v(33);
                } else {
                    statement.m(33, value.status);
                }
                statement.m(34, JikanAnimeDetailsDao_Impl.getJsonConverter(JikanAnimeDetailsDao_Impl.this).listToJson(value.demographics));
                // lastUpdated is bound with no null check and fills the last placeholder, 35.
                statement.D(value.lastUpdated, 35);
            }
        };
        new AtomicBoolean(false);
    }

    // Lazily obtains the JSON converter registered with the database.
    public static JikanGsonHolder getJsonConverter(JikanAnimeDetailsDao_Impl dao) {
        // Called twelve times per stored entity. Locking on the DAO means the field is set once,
        // and later calls only read it.
        JikanGsonHolder converter;
        synchronized (dao) {
            if (dao.jsonConverter == null) {
                dao.jsonConverter = dao.database.i(JikanGsonHolder.class);
            }
            converter = dao.jsonConverter;
        }
        return converter;
    }

    @Override
    public Object storeAll(ArrayList data, Continuation continuation) {
        return CoroutinesRoom.j(this.database, new InsertAllCallable(this, data), continuation);
    }

}
