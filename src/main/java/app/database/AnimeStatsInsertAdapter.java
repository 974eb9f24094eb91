/*
 * Binds one anime stats entity to an insert-or-replace statement for the anime stats table,
 * mapping entity fields to columns by position.
 */
package app.database;

import app.cache.entity.JikanUserAnimeStatsEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnimeStatsInsertAdapter extends EntityInsertionAdapter {
    public AnimeStatsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object jikanUserAnimeStatsEntity) {
        JikanUserAnimeStatsEntity jikanUserAnimeStatsEntity2 = (JikanUserAnimeStatsEntity) jikanUserAnimeStatsEntity;
        supportSqliteStatement.bindLong(1, jikanUserAnimeStatsEntity2.id);
        supportSqliteStatement.bindLong(2, jikanUserAnimeStatsEntity2.userMalId);
        // Days watched and mean score are bound as doubles; the counts and the last_updated
        // timestamp are bound as longs.
        supportSqliteStatement.bindDouble(3, jikanUserAnimeStatsEntity2.daysWatched);
        supportSqliteStatement.bindDouble(4, jikanUserAnimeStatsEntity2.meanScore);
        supportSqliteStatement.bindLong(5, jikanUserAnimeStatsEntity2.watching);
        supportSqliteStatement.bindLong(6, jikanUserAnimeStatsEntity2.completed);
        supportSqliteStatement.bindLong(7, jikanUserAnimeStatsEntity2.onHold);
        supportSqliteStatement.bindLong(8, jikanUserAnimeStatsEntity2.dropped);
        supportSqliteStatement.bindLong(9, jikanUserAnimeStatsEntity2.planToWatch);
        supportSqliteStatement.bindLong(10, jikanUserAnimeStatsEntity2.totalEntries);
        supportSqliteStatement.bindLong(11, jikanUserAnimeStatsEntity2.rewatched);
        supportSqliteStatement.bindLong(12, jikanUserAnimeStatsEntity2.episodesWatched);
        supportSqliteStatement.bindLong(13, jikanUserAnimeStatsEntity2.lastUpdated);
    }

    @Override
    public final String createQuery() {
        // The thirteen placeholders follow the bind indexes above, so adding a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `Jikan_User_Anime_Stats` (`id`,`mal_user_id`,`days_watched`,`mean_score`,`watching`,`completed`,`on_hold`,`dropped`,`plan_to_watch`,`total_entries`,`rewatched`,`episodes_watched`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
