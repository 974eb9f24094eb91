package app.database;

import app.cache.entity.AnimeRecommendationEntity;

import j4.EntityInsertionAdapter;
import j4.RoomDatabase;
import o4.SupportSQLiteStatement;

public final class AnimeRecommendationInsertionAdapter extends EntityInsertionAdapter {
    public AnimeRecommendationInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // An id of 0 is stored as NULL through nullif, while mal_id and last_updated are stored as
        // given.
        return "INSERT OR REPLACE INTO `Anime_Recommendation_Table` (`id`,`mal_id`,`last_updated`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void d(SupportSQLiteStatement statement, Object entity) {
        AnimeRecommendationEntity value = (AnimeRecommendationEntity) entity;
        // All three values go through D with no null branch. Indices follow the column list, with
        // id first.
        statement.D(value.id, 1);
        statement.D(value.malId, 2);
        statement.D(value.lastUpdated, 3);
    }
}
