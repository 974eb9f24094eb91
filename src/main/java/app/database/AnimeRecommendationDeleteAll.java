/*
 * Supplies the SQL for a reusable statement that empties Anime_Recommendation_Table; the DAO
 * acquires, runs and releases it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnimeRecommendationDeleteAll extends SharedSQLiteStatement {
    public AnimeRecommendationDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Anime_Recommendation_Table";
    }
}
