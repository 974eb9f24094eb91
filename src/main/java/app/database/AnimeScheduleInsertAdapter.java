package app.database;

import app.cache.entity.ScheduleEntry;

/**
 * Binds ScheduleEntry fields to the statement text returned by b().
 */
public final class AnimeScheduleInsertAdapter extends j4.h {


    /**
     * Creates the insertion adapter for the Anime_Schedule table.
     *
     * @param database The database to configure this insertion adapter for.
     */
    public AnimeScheduleInsertAdapter(j4.m_2 database) {
        super(database);
    }

    @Override
    public final void d(o4.f_2 stmt, Object value) {

        ScheduleEntry scheduleEntry = (ScheduleEntry) value;


        // Bind positions follow the column list in b(): 1 id, 2 mal_id, 3 day, 4 time.
        stmt.D(scheduleEntry.id, 1);
        stmt.D(scheduleEntry.malId, 2);

        String day = scheduleEntry.day;
        if (day == null) {
            stmt.v(3);
        } else {
            stmt.m(3, day);
        }


        String time = scheduleEntry.time;
        if (time == null) {
            stmt.v(4);
        } else {
            stmt.m(4, time);
        }
    }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so 0 is never stored as an id; any other id, e.g. 7,
        // is written as is. OR REPLACE makes a key clash overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `Anime_Schedule` " +
                "(`id`,`mal_id`,`day`,`time`) VALUES (nullif(?, 0),?,?,?)";
    }
}
