/*
 * Room-backed MediaStore for three cached per-user tables: anime stats, manga stats and
 * favourites. Each table has a save that inserts or replaces one entity in a transaction, a load
 * that returns the first row matching a mal_user_id or null, and a delete-all that returns how
 * many rows it removed. Every method hands a Callable to CoroutinesRoom.execute, so callers
 * suspend while the database work runs off their thread, and writes ask Room for a transaction.
 * The compiled statements live in final fields and are reused through acquire and release. The
 * JikanConverters used for the favourites JSON columns is fetched lazily and cached on this
 * instance.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.JikanConverters;
import app.cache.entity.JikanUserAnimeStatsEntity;
import app.cache.entity.JikanUserFavouritesEntity;
import app.cache.entity.JikanUserMangaStatsEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserStatsDaoImpl implements MediaStore {
    /**
     * Cached JSON converter for the favourites list columns; it is null until the first
     * getConverter call, and the shown code reads or writes it only under this object's lock.
     */
    public JikanConverters converter;
    public final RoomDatabase database;
    /**
     * The insert adapters and delete statements are built once in the constructor and shared by
     * every call on this DAO.
     */
    public final AnimeStatsInsertAdapter animeStatsInsertAdapter;
    public final MangaStatsInsertAdapter mangaStatsInsertAdapter;
    /**
     * Typed as plain EntityInsertionAdapter because it holds the anonymous subclass built in the
     * constructor.
     */
    public final EntityInsertionAdapter favouritesInsertAdapter;
    public final AnimeStatsDeleteQuery animeStatsDeleteQuery;
    public final MangaStatsDeleteQuery mangaStatsDeleteQuery;
    public final FavouritesDeleteQuery favouritesDeleteQuery;

    public UserStatsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.animeStatsInsertAdapter = new AnimeStatsInsertAdapter(roomDatabase);
        this.mangaStatsInsertAdapter = new MangaStatsInsertAdapter(roomDatabase);
        // The favourites insert adapter is defined inline because its bind step uses this DAO's
        // converter to turn the four favourite lists into JSON text.
        this.favouritesInsertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement supportSqliteStatement, Object jikanUserFavouritesEntity) {
                JikanUserFavouritesEntity jikanUserFavouritesEntity2 = (JikanUserFavouritesEntity) jikanUserFavouritesEntity;
                // As in the stats tables, nullif(?, 0) turns id 0 into NULL so SQLite can choose
                // the key, and OR REPLACE overwrites a clashing row.
                supportSqliteStatement.bindLong(1, jikanUserFavouritesEntity2.id);
                supportSqliteStatement.bindLong(2, jikanUserFavouritesEntity2.userMalId);
                // Each getConverter call takes the lock, but only the first one fetches from the
                // database; the rest return the cached instance.
                supportSqliteStatement.bindString(3, UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).toJson(jikanUserFavouritesEntity2.anime));
                supportSqliteStatement.bindString(4, UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).toJson(jikanUserFavouritesEntity2.manga));
                supportSqliteStatement.bindString(5, UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).toJson(jikanUserFavouritesEntity2.characters));
                supportSqliteStatement.bindString(6, UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).toJson(jikanUserFavouritesEntity2.people));
                // The seven binds match the seven placeholders in createQuery by position.
                supportSqliteStatement.bindLong(7, jikanUserFavouritesEntity2.lastUpdated);
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `Jikan_User_Favourites_Table` (`id`,`mal_user_id`,`anime`,`manga`,`characters`,`people`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.animeStatsDeleteQuery = new AnimeStatsDeleteQuery(roomDatabase);
        this.mangaStatsDeleteQuery = new MangaStatsDeleteQuery(roomDatabase);
        this.favouritesDeleteQuery = new FavouritesDeleteQuery(roomDatabase);
    }

    // Lazily fetches the JSON type converter from the database and caches it
    public static JikanConverters getConverter(UserStatsDaoImpl userStatsDaoImpl) {
        JikanConverters jikanGsonHolder;
        synchronized (userStatsDaoImpl) {
            if (userStatsDaoImpl.converter == null) {
                userStatsDaoImpl.converter = userStatsDaoImpl.database.getTypeConverter(JikanConverters.class);
            }
            jikanGsonHolder = userStatsDaoImpl.converter;
        }
        return jikanGsonHolder;
    }

    @Override // app.database.MediaStore
    public final Object countAlbums(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public final Integer call() {
                // acquire hands out the shared compiled DELETE. release in finally returns it even
                // if the delete throws, so the next call can reuse it.
                SupportSQLiteStatement acquire = UserStatsDaoImpl.this.animeStatsDeleteQuery.acquire();
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is never reached and
                    // endTransaction rolls the delete back.
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    // The returned Integer is the number of deleted rows, for example 1 if the
                    // table held a single user's stats.
                    return valueOf;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                    UserStatsDaoImpl.this.animeStatsDeleteQuery.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object countMedia(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public final Integer call() {
                SupportSQLiteStatement acquire = UserStatsDaoImpl.this.mangaStatsDeleteQuery.acquire();
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                    UserStatsDaoImpl.this.mangaStatsDeleteQuery.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object countPlaylists(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public final Integer call() {
                SupportSQLiteStatement acquire = UserStatsDaoImpl.this.favouritesDeleteQuery.acquire();
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                    UserStatsDaoImpl.this.favouritesDeleteQuery.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object loadAlbum(int i, Continuation<? super JikanUserFavouritesEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * From Jikan_User_Favourites_Table where mal_user_id = ?", 1);
        // Binds the int id as a long at index 1, the only ? in the SQL.
        acquire.bindLong(1, i);
        // false means no transaction is opened for this read. The CancellationSignal lets Room
        // cancel the running query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<JikanUserFavouritesEntity>() {
            @Override // java.util.concurrent.Callable
            public final JikanUserFavouritesEntity call() {
                JikanUserFavouritesEntity jikanUserFavouritesEntity;
                Cursor query = UserStatsDaoImpl.this.database.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "mal_user_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "anime");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "manga");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "characters");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "people");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    // Only the first matching row is read, so if several rows share this
                    // mal_user_id the rest are ignored. An empty result gives null, and each JSON
                    // column passes null to fromJson when it is NULL.
                    if (query.moveToFirst()) {
                        // The argument order is id and mal_user_id, then anime, manga, characters
                        // and people decoded from JSON, then last_updated.
                        jikanUserFavouritesEntity = new JikanUserFavouritesEntity(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).fromJson(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)), UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).fromJson(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4)), UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).fromJson(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5)), UserStatsDaoImpl.getConverter(UserStatsDaoImpl.this).fromJson(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)), query.getLong(columnIndexOrThrow7));
                    } else {
                        jikanUserFavouritesEntity = null;
                    }
                    return jikanUserFavouritesEntity;
                } finally {
                    // Closing the cursor and releasing the pooled query happen here, inside the
                    // callable, so they follow the read whether it succeeds or throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object loadMedia(int i, Continuation<? super JikanUserMangaStatsEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Jikan_User_Manga_Stats WHERE mal_user_id = ?", 1);
        acquire.bindLong(1, i);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<JikanUserMangaStatsEntity>() {
            @Override // java.util.concurrent.Callable
            public final JikanUserMangaStatsEntity call() {
                JikanUserMangaStatsEntity jikanUserMangaStatsEntity;
                // database.query runs on the thread Room chose for the callable, not on the
                // caller's thread.
                Cursor query = UserStatsDaoImpl.this.database.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "mal_user_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "days_read");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "mean_score");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "reading");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "completed");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "on_hold");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "dropped");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "plan_to_read");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "total_entries");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "reread");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "chapters_read");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "volumes_read");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    // There are no isNull checks here, and Android's cursor yields 0 for a NULL
                    // number, so a missing count or score becomes 0, not null. Arguments follow
                    // the column order, with days read and mean score read as floats.
                    if (query.moveToFirst()) {
                        jikanUserMangaStatsEntity = new JikanUserMangaStatsEntity(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getFloat(columnIndexOrThrow3), query.getFloat(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14));
                    } else {
                        jikanUserMangaStatsEntity = null;
                    }
                    return jikanUserMangaStatsEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object loadMediaItem(int i, Continuation<? super JikanUserAnimeStatsEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Jikan_User_Anime_Stats WHERE mal_user_id = ?", 1);
        acquire.bindLong(1, i);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<JikanUserAnimeStatsEntity>() {
            @Override // java.util.concurrent.Callable
            public final JikanUserAnimeStatsEntity call() {
                JikanUserAnimeStatsEntity jikanUserAnimeStatsEntity;
                Cursor query = UserStatsDaoImpl.this.database.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "mal_user_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "days_watched");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "mean_score");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "watching");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "completed");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "on_hold");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "dropped");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "plan_to_watch");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "total_entries");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "rewatched");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "episodes_watched");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    // Reads only the first match, and NULL numeric columns come back as 0. The
                    // entity takes thirteen values in column order, with days watched and mean
                    // score as floats.
                    if (query.moveToFirst()) {
                        jikanUserAnimeStatsEntity = new JikanUserAnimeStatsEntity(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getFloat(columnIndexOrThrow3), query.getFloat(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13));
                    } else {
                        jikanUserAnimeStatsEntity = null;
                    }
                    return jikanUserAnimeStatsEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object saveAlbum(final JikanUserFavouritesEntity jikanUserFavouritesEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                // A failing insert skips setTransactionSuccessful, so endTransaction in finally
                // rolls it back and the exception reaches the caller.
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    // insert(entity) binds through the anonymous adapter's bind, which
                    // JSON-encodes the four lists before writing.
                    UserStatsDaoImpl.this.favouritesInsertAdapter.insert(jikanUserFavouritesEntity);
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object savePlaylist(final JikanUserAnimeStatsEntity jikanUserAnimeStatsEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    UserStatsDaoImpl.this.animeStatsInsertAdapter.insert(jikanUserAnimeStatsEntity);
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.database.MediaStore
    public final Object saveMedia(final JikanUserMangaStatsEntity jikanUserMangaStatsEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    UserStatsDaoImpl.this.mangaStatsInsertAdapter.insert(jikanUserMangaStatsEntity);
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
