/*
 * Writes AnimeRanking2 objects as rows of Anime_Ranking_Table. Room prepares the insert once and
 * calls bind per entity to fill id, rank, mal_id, ranking_type and last_updated, in that order.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.AnimeRanking2;

public final class RankingInsertAdapter extends EntityInsertionAdapter {
    public RankingInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and keeps any other id, so 0 becomes NULL and 12
        // stays 12. OR REPLACE lets a clash on a unique constraint replace the stored row.
        return "INSERT OR REPLACE INTO `Anime_Ranking_Table` (`id`,`rank`,`mal_id`,`ranking_type`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entityItem) {
        final AnimeRanking2 animeItem = (AnimeRanking2) entityItem;
        // id, rank, malId and lastUpdated are bound with no null check; only rankingType may be
        // bound as NULL.
        statement.bindLong(1, animeItem.id);
        statement.bindLong(2, animeItem.rank);
        statement.bindLong(3, animeItem.malId);
        if (animeItem.rankingType == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, animeItem.rankingType);
        }
        statement.bindLong(5, animeItem.lastUpdated);
    }
}
