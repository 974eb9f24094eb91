package app.database;

import j4.RoomDatabase;
import j4.SharedSQLiteStatement;

public final class AnimeRecommendationDeleteAll extends SharedSQLiteStatement {
    public AnimeRecommendationDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // There is no WHERE clause, so every recommendation row is removed.
        return "DELETE FROM Anime_Recommendation_Table";
    }
}
