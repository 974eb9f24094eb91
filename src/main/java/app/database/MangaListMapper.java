/*
 * Converts each page of a query that joins manga list-status columns with manga node columns into
 * MangaListData for Room paging. LimitOffsetPagingSource applies limit and offset and passes the
 * page's cursor to convertRows. That method builds a status entity from the first eleven columns
 * and a MalMangaNodeEntity from the last ten, decoding the picture with the converter from
 * ListStatusDaoImpl.getConverters. The constructor also registers its own table observer, so any
 * write to the watched tables invalidates the source and the pager builds a fresh one.
 */
package app.database;

import android.database.Cursor;

import app.cache.entity.MalMangaNodeEntity;
import app.cache.entity.MalUserAnimeListEntity;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import app.model.MangaListData;

import java.util.ArrayList;
import java.util.Set;

/**
 * The query, paging arithmetic and counting stay in the superclass; only row mapping is done here.
 */
public final class MangaListMapper extends LimitOffsetPagingSource<MangaListData> {
    /**
     * Used only to reach the picture converter through ListStatusDaoImpl.getConverters.
     */
    public final ListStatusDaoImpl database;

    // Held here, as the tracker holds it weakly: it lives as long as this source.
    private final InvalidationTracker.Observer tablesChanged;

    /**
     * The statement has to expose all twenty-one column names read in convertRows. The same
     * tableNames feed both the superclass and the extra observer.
     */
    public MangaListMapper(ListStatusDaoImpl listStatusDaoImpl, RoomSQLiteQuery statement, RoomDatabase roomDatabase, String... tableNames) {
        super(statement, roomDatabase, tableNames);
        tablesChanged = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // invalidate() marks this source dead, and the pager then creates a new source and
                // reloads the visible range.
                invalidate();
            }
        };
        // Room starts watching the tables in a coroutine of its own, so a list written before that
        // coroutine runs (a quick first refresh) would not reload this page; this watch starts at once.
        roomDatabase.getInvalidationTracker().addWeakObserver(tablesChanged);
        // Assigned after registration; an early invalidation reaches only invalidate(), which does
        // not touch this field.
        this.database = listStatusDaoImpl;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // A name missing from the query makes this lookup throw before any row is converted, while
        // the column order in the SELECT does not matter.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "manga_mal_id");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "list_status");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "num_chapters_read");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "num_volumes_read");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "is_rereading");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "finish_date");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "cache_last_updated");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "mal_id");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "main_picture");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "mean");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "num_volumes");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "num_chapters");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "num_list_users");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
        // Capacity equals the rows of this one limited page.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // Either side of the joined row is null when all of its columns are null.
            MalUserAnimeListEntity malUserAnimeListEntity = null;
            // Eleven list columns are checked, both read counts included. One non-null value is
            // enough to build the entity, so a row with only num_chapters_read set still yields a
            // status with its other ints at 0 and its strings null.
            if (!cursor.isNull(columnIndexOrThrow) || !cursor.isNull(columnIndexOrThrow2) || !cursor.isNull(columnIndexOrThrow3) || !cursor.isNull(columnIndexOrThrow4) || !cursor.isNull(columnIndexOrThrow5) || !cursor.isNull(columnIndexOrThrow6) || !cursor.isNull(columnIndexOrThrow7) || !cursor.isNull(columnIndexOrThrow8) || !cursor.isNull(columnIndexOrThrow9) || !cursor.isNull(columnIndexOrThrow10) || !cursor.isNull(columnIndexOrThrow11)) {
                // The ints and the cache_last_updated long have no null branch, so a NULL there
                // becomes 0; is_rereading is true for any non-zero value.
                malUserAnimeListEntity = new MalUserAnimeListEntity(cursor.getInt(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7) != 0, cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getLong(columnIndexOrThrow11));
            }
            MalMangaNodeEntity malMangaNode = null;
            // The ten node columns start at mal_id. When the join finds no node, they are all NULL
            // and malMangaNode stays null.
            if (!cursor.isNull(columnIndexOrThrow12) || !cursor.isNull(columnIndexOrThrow13) || !cursor.isNull(columnIndexOrThrow14) || !cursor.isNull(columnIndexOrThrow15) || !cursor.isNull(columnIndexOrThrow16) || !cursor.isNull(columnIndexOrThrow17) || !cursor.isNull(columnIndexOrThrow18) || !cursor.isNull(columnIndexOrThrow19) || !cursor.isNull(columnIndexOrThrow20) || !cursor.isNull(columnIndexOrThrow21)) {
                // Optional numbers become a null Integer or Float rather than 0, and the
                // main_picture text, null included, goes through toMainPicture.
                malMangaNode = new MalMangaNodeEntity(cursor.getInt(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), ListStatusDaoImpl.getConverters(this.database).toMainPicture(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14)), cursor.isNull(columnIndexOrThrow15) ? null : Float.valueOf(cursor.getFloat(columnIndexOrThrow15)), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow17)), cursor.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow18)), cursor.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow19)), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.getLong(columnIndexOrThrow21));
            }
            // The node goes first and the status second; the row is added even when both sides are
            // null.
            arrayList.add(new MangaListData(malMangaNode, malUserAnimeListEntity));
        }
        return arrayList;
    }
}
