package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnimeScheduleDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every Anime_Schedule row is removed.
        String query = "DELETE FROM Anime_Schedule";
        return query;
    }

    /**
     * Creates the shared delete statement for the Anime_Schedule table.
     *
     * @param database The database to configure this shared statement for.
     */
    public AnimeScheduleDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
