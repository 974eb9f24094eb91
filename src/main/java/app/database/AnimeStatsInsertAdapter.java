package app.database;

import app.cache.entity.JikanUserAnimeStatsEntity;

/**
 * Binds a JikanUserAnimeStatsEntity to the statement from b(). Every position must line up with
 * that column list.
 */
public final class AnimeStatsInsertAdapter extends j4.h {
    public AnimeStatsInsertAdapter(j4.m_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(o4.f_2 supportSqliteStatement, Object jikanUserAnimeStatsEntity) {
        JikanUserAnimeStatsEntity jikanUserAnimeStatsEntity2 = (JikanUserAnimeStatsEntity) jikanUserAnimeStatsEntity;
        // Position 1 feeds nullif(?, 0), so an id of 0 is written as NULL and any other id is
        // written as given.
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.id, 1);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.userMalId, 2);
        supportSqliteStatement.z(3, jikanUserAnimeStatsEntity2.daysWatched);
        supportSqliteStatement.z(4, jikanUserAnimeStatsEntity2.meanScore);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.watching, 5);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.completed, 6);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.onHold, 7);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.dropped, 8);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.planToWatch, 9);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.totalEntries, 10);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.rewatched, 11);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.episodesWatched, 12);
        supportSqliteStatement.D(jikanUserAnimeStatsEntity2.lastUpdated, 13);
    }

    @Override
    public final String b() {
        // Thirteen placeholders for thirteen columns. A clash on a unique key deletes the old row
        // before the new one is written.
        return "INSERT OR REPLACE INTO `Jikan_User_Anime_Stats` (`id`,`mal_user_id`,`days_watched`,`mean_score`,`watching`,`completed`,`on_hold`,`dropped`,`plan_to_watch`,`total_entries`,`rewatched`,`episodes_watched`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
