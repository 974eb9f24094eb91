/*
 * Binds each AnimeRecommendationEntity to the insert that saveLibraries runs for every entity in
 * its list.
 */
package app.database;

import app.cache.entity.AnimeRecommendationEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnimeRecommendationInsertionAdapter extends EntityInsertionAdapter {
    public AnimeRecommendationInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif stores an id of 0 as NULL, so an entity with no id yet carries none. A nonzero id
        // replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `Anime_Recommendation_Table` (`id`,`mal_id`,`last_updated`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        AnimeRecommendationEntity value = (AnimeRecommendationEntity) entity;
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.malId);
        statement.bindLong(3, value.lastUpdated);
    }
}
