/*
 * Binds one ProgressEntry into an INSERT OR REPLACE on Seasonal_Table; SeasonalInsertCallable
 * feeds it entries through insert.
 */
package app.database;

import app.cache.entity.ProgressEntry;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeasonalInsertAdapter extends EntityInsertionAdapter {


    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {

        ProgressEntry progressEntry = (ProgressEntry) value;

        // Indexes follow createQuery's column list: year, season, mal_id, last_updated, then id
        // last.
        stmt.bindLong(1, progressEntry.year);

        String season = progressEntry.season;
        if (season == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, season);
        }
        stmt.bindLong(3, progressEntry.malId);

        stmt.bindLong(4, progressEntry.lastUpdated);
        stmt.bindLong(5, progressEntry.id);
    }

    @Override
    public final String createQuery() {
        // The id goes last and passes through nullif, so an id of 0 is stored as NULL; a row that
        // clashes with an existing one on a primary or unique key replaces it.
        return "INSERT OR REPLACE INTO `Seasonal_Table` (`year`,`season`,`mal_id`,`last_updated`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    /**
     * Creates the insertion adapter for the Seasonal_Table table.
     *
     * @param database The database to configure this insertion adapter for.
     */
    public SeasonalInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
