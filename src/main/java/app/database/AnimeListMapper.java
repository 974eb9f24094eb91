/*
 * Turns each page of a joined list-status and anime-node query into AnimeListData objects for Room
 * paging. LimitOffsetPagingSource runs the statement with a limit and offset and hands the page's
 * cursor to convertRows, which rebuilds both entities from one row. Picture and season text is
 * decoded through the converter object that ListStatusDaoImpl.getConverters returns for the stored
 * dao. A second table observer, registered in the constructor, invalidates the source on any write
 * to the watched tables, so the pager builds a new source and loads again.
 */
package app.database;

import android.database.Cursor;

import app.cache.entity.AnimeListStatusEntity;
import app.cache.entity.MalAnimeNodeEntity;
import com.evdarex.rockmal.model.mal.MainPicture;
import com.evdarex.rockmal.model.mal.StartSeason;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import app.model.AnimeListData;

import java.util.ArrayList;
import java.util.Set;

/**
 * The superclass owns the statement, the limit/offset arithmetic and the row count; this class
 * only maps cursor rows to AnimeListData.
 */
public final class AnimeListMapper extends LimitOffsetPagingSource<AnimeListData> {
    /**
     * In this class it is only passed to ListStatusDaoImpl.getConverters when a node row is
     * decoded.
     */
    public final ListStatusDaoImpl database;

    // Held here, as the tracker holds it weakly: it lives as long as this source.
    private final InvalidationTracker.Observer tablesChanged;

    /**
     * The statement must select all twenty column names read in convertRows, or loading throws.
     * The same tableNames go to the superclass and to the extra observer, so both watch one set of
     * tables.
     */
    public AnimeListMapper(ListStatusDaoImpl listStatusDaoImpl, RoomSQLiteQuery statement, RoomDatabase roomDatabase, String... tableNames) {
        super(statement, roomDatabase, tableNames);
        // The observer only calls invalidate(); the paging library then drops this source and
        // creates a new one, which reloads the current position from the fresh data.
        tablesChanged = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                invalidate();
            }
        };
        // Room starts watching the tables in a coroutine of its own, so a list written before that
        // coroutine runs (a quick first refresh) would not reload this page; this watch starts at once.
        roomDatabase.getInvalidationTracker().addWeakObserver(tablesChanged);
        // Set after registration; an invalidation that arrives first only calls invalidate(),
        // which does not read this field.
        this.database = listStatusDaoImpl;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Indexes are looked up by name on each page, so the SELECT's column order is free, but a
        // missing name throws IllegalArgumentException before any row is read.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "anime_mal_id");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "list_status");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "num_episodes_watched");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "is_rewatching");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "finish_date");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "cache_last_updated");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "mal_id");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "main_picture");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "start_season");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "num_episodes");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "num_list_users");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "mean");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
        // Sized to the rows in this page only, as the cursor holds one limited page: a limit of 20
        // with 7 rows left allocates 7.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row in order; an
        // empty page returns an empty list.
        while (cursor.moveToNext()) {
            // Either side of the joined row is null when all of its columns are null.
            AnimeListStatusEntity animeListStatus = null;
            // Any single non-null value among the ten status columns, such as only anime_mal_id,
            // is enough to build the status entity.
            if (!cursor.isNull(columnIndexOrThrow) || !cursor.isNull(columnIndexOrThrow2) || !cursor.isNull(columnIndexOrThrow3) || !cursor.isNull(columnIndexOrThrow4) || !cursor.isNull(columnIndexOrThrow5) || !cursor.isNull(columnIndexOrThrow6) || !cursor.isNull(columnIndexOrThrow7) || !cursor.isNull(columnIndexOrThrow8) || !cursor.isNull(columnIndexOrThrow9) || !cursor.isNull(columnIndexOrThrow10)) {
                // These ints are read without a null check; a NULL in such a column reads as 0
                // from an Android cursor.
                int i2 = cursor.getInt(columnIndexOrThrow);
                int i10 = cursor.getInt(columnIndexOrThrow2);
                String string = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                int i11 = cursor.getInt(columnIndexOrThrow4);
                int i12 = cursor.getInt(columnIndexOrThrow5);
                // is_rewatching is stored as an integer, and any non-zero value, 1 or 2 alike,
                // counts as true.
                boolean z = cursor.getInt(columnIndexOrThrow6) != 0;
                String string2 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string3 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string4 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                // cache_last_updated is read as a long with no null branch, so a missing value
                // becomes 0.
                animeListStatus = new AnimeListStatusEntity(i2, i10, string, i11, i12, z, string2, string3, string4, cursor.getLong(columnIndexOrThrow10));
            }
            MalAnimeNodeEntity malAnimeNode = null;
            // The same rule applies to the ten node columns from mal_id onward; a list row whose
            // node the join did not find leaves malAnimeNode null.
            if (!cursor.isNull(columnIndexOrThrow11) || !cursor.isNull(columnIndexOrThrow12) || !cursor.isNull(columnIndexOrThrow13) || !cursor.isNull(columnIndexOrThrow14) || !cursor.isNull(columnIndexOrThrow15) || !cursor.isNull(columnIndexOrThrow16) || !cursor.isNull(columnIndexOrThrow17) || !cursor.isNull(columnIndexOrThrow18) || !cursor.isNull(columnIndexOrThrow19) || !cursor.isNull(columnIndexOrThrow20)) {
                int i13 = cursor.getInt(columnIndexOrThrow11);
                String string5 = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                String string6 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                // Stored picture text is turned back into a MainPicture; a NULL column passes null
                // into toMainPicture, and the result is whatever that converter gives.
                MainPicture mainPicture = ListStatusDaoImpl.getConverters(this.database).toMainPicture(string6);
                String string7 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                StartSeason startSeason = ListStatusDaoImpl.getConverters(this.database).toStartSeason(string7);
                // Optional counts stay null rather than 0 when the column is NULL, unlike the id
                // columns above.
                Integer valueOf = cursor.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow15));
                Integer valueOf2 = cursor.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                String string8 = cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17);
                malAnimeNode = new MalAnimeNodeEntity(i13, string5, mainPicture, startSeason, valueOf, valueOf2, string8, cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : Float.valueOf(cursor.getFloat(columnIndexOrThrow19)), cursor.getLong(columnIndexOrThrow20));
            }
            // The node goes first in the constructor and the status second; the pair is added even
            // when both sides are null.
            arrayList.add(new AnimeListData(malAnimeNode, animeListStatus));
        }
        return arrayList;
    }
}
