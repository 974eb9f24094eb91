/*
 * Shared Room statement that deletes every row of the anime stats table; it has no WHERE clause
 * and binds no arguments.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnimeStatsDeleteQuery extends SharedSQLiteStatement {
    public AnimeStatsDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Jikan_User_Anime_Stats";
    }
}
