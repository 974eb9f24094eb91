/*
 * Reads the rows of a prepared Room query into a list of MalAnimeNodeEntity objects, one per row.
 * The caller supplies the owning SeasonalDao. Its database runs the query, and its cached
 * MalConverters turn the JSON-text picture and season columns into objects. Running call()
 * consumes the statement: the cursor is closed and the query released whether call() returns or
 * throws, so each instance serves one execution.
 */
package app.database;

import android.database.Cursor;

import converters.MalConverters;
import app.cache.entity.MalAnimeNodeEntity;

import com.evdarex.rockmal.model.mal.MainPicture;
import com.evdarex.rockmal.model.mal.StartSeason;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class AnimeListQuery implements Callable {
    public final SeasonalDao owner;
    public final RoomSQLiteQuery statement;

    public AnimeListQuery(SeasonalDao seasonalDao, RoomSQLiteQuery roomStatement) {
        this.owner = seasonalDao;
        this.statement = roomStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = this.owner.database.query(this.statement);
        try {
            // Column positions are looked up once before the loop, and each lookup throws if its
            // name is missing from the result. The values that reach the entity come from the
            // first mal_id and last_updated lookups; the later lookups of the same names are read
            // and dropped.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "mal_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "mal_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "main_picture");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "start_season");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "num_episodes");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "num_list_users");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "media_type");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "mean");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
            // The list is pre-sized from the row count, and a query with no rows returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                long j = query.getLong(columnIndexOrThrow2);
                query.getInt(columnIndexOrThrow3);
                String string = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String mainPictureJson = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                // The type converter is fetched lazily from the database and cached on the DAO
                MalConverters pictureConverters;
                // Locking the DAO means that when two threads run queries at once, the converter
                // is fetched and stored only once; later rows reuse the cached instance.
                synchronized (this.owner) {
                    if (this.owner.jsonConverters == null) {
                        this.owner.jsonConverters = this.owner.database.getTypeConverter(MalConverters.class);
                    }
                    pictureConverters = this.owner.jsonConverters;
                }
                MainPicture mainPicture = pictureConverters.toMainPicture(mainPictureJson);
                String startSeasonJson = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                MalConverters seasonConverters;
                synchronized (this.owner) {
                    if (this.owner.jsonConverters == null) {
                        this.owner.jsonConverters = this.owner.database.getTypeConverter(MalConverters.class);
                    }
                    seasonConverters = this.owner.jsonConverters;
                }
                StartSeason startSeason = seasonConverters.toStartSeason(startSeasonJson);
                // Android's cursor returns 0 for a NULL integer or float. The isNull checks
                // therefore keep missing episode counts, user counts and scores as null instead of
                // zero.
                Integer valueOf = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                Integer valueOf2 = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                String string2 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String string3 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                Float valueOf3 = query.isNull(columnIndexOrThrow11) ? null : Float.valueOf(query.getFloat(columnIndexOrThrow11));
                query.getLong(columnIndexOrThrow12);
                // Arguments are positional: id, title, picture, season, episode count, list users,
                // media type, status and mean, then the last_updated value read at the top of the
                // loop.
                arrayList.add(new MalAnimeNodeEntity(i, string, mainPicture, startSeason, valueOf, valueOf2, string2, string3, valueOf3, j));
            }
            return arrayList;
        } finally {
            // This runs on success and on any exception, so the cursor is always closed and the
            // pooled query is returned.
            query.close();
            this.statement.release();
        }
    }
}
