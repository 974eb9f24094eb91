package app.database;

import app.cache.entity.ProgressEntry;

public final class SeasonalInsertAdapter extends j4.h {


    @Override
    public final void d(o4.f_2 stmt, Object value) {

        ProgressEntry progressEntry = (ProgressEntry) value;

        // Bind positions follow b(): 1 year, 2 season, 3 mal_id, 4 last_updated, 5 id.
        stmt.D(progressEntry.year, 1);

        String season = progressEntry.season;
        if (season == null) {
            stmt.v(2);
        } else {
            stmt.m(2, season);
        }
        stmt.D(progressEntry.malId, 3);

        stmt.D(progressEntry.lastUpdated, 4);
        stmt.D(progressEntry.id, 5);
    }

    @Override
    public final String b() {
        // id comes last, and nullif turns an id of 0 into NULL. OR REPLACE overwrites a row that
        // clashes on a key.
        return "INSERT OR REPLACE INTO `Seasonal_Table` (`year`,`season`,`mal_id`,`last_updated`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    /**
     * Creates the insertion adapter for the Seasonal_Table table.
     *
     * @param database The database to configure this insertion adapter for.
     */
    public SeasonalInsertAdapter(j4.m_2 database) {
        super(database);
    }
}
