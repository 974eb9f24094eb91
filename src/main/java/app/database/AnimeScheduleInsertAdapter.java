/*
 * Binds one ScheduleEntry at a time into Room's INSERT OR REPLACE on Anime_Schedule. saveTagList
 * and AnimeScheduleInsertCallable both feed it entries through insert.
 */
package app.database;

import app.cache.entity.ScheduleEntry;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnimeScheduleInsertAdapter extends EntityInsertionAdapter {


    /**
     * Creates the insertion adapter for the Anime_Schedule table.
     *
     * @param database The database to configure this insertion adapter for.
     */
    public AnimeScheduleInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {

        // Each value must be a ScheduleEntry; any other type fails this cast, which throws inside
        // the caller's transaction.
        ScheduleEntry scheduleEntry = (ScheduleEntry) value;


        // Placeholder indexes follow the column list in createQuery: 1 id, 2 mal_id, 3 day, 4
        // time.
        stmt.bindLong(1, scheduleEntry.id);
        stmt.bindLong(2, scheduleEntry.malId);

        String day = scheduleEntry.day;
        if (day == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, day);
        }


        String time = scheduleEntry.time;
        if (time == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, time);
        }
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and keeps any other id, so 7 stays 7.
        return "INSERT OR REPLACE INTO `Anime_Schedule` " +
                "(`id`,`mal_id`,`day`,`time`) VALUES (nullif(?, 0),?,?,?)";
    }
}
