package app.database;

import app.cache.entity.JikanUserMangaStatsEntity;

/**
 * Binds a JikanUserMangaStatsEntity to the statement from b(). Positions follow that column list,
 * which has one more column than the anime table: volumes_read.
 */
public final class MangaStatsInsertAdapter extends j4.h {
    public MangaStatsInsertAdapter(j4.m_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(o4.f_2 supportSqliteStatement, Object jikanUserMangaStatsEntity) {
        JikanUserMangaStatsEntity jikanUserMangaStatsEntity2 = (JikanUserMangaStatsEntity) jikanUserMangaStatsEntity;
        // Position 1 feeds nullif(?, 0), so an id of 0 becomes NULL in the id column.
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.id, 1);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.malUserId, 2);
        supportSqliteStatement.z(3, jikanUserMangaStatsEntity2.daysRead);
        supportSqliteStatement.z(4, jikanUserMangaStatsEntity2.meanScore);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.reading, 5);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.completed, 6);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.onHold, 7);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.dropped, 8);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.planToRead, 9);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.totalEntries, 10);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.reRead, 11);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.chaptersRead, 12);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.volumesRead, 13);
        supportSqliteStatement.D(jikanUserMangaStatsEntity2.lastUpdated, 14);
    }

    @Override
    public final String b() {
        // Fourteen placeholders for fourteen columns. A clash on a unique key replaces the
        // existing row.
        return "INSERT OR REPLACE INTO `Jikan_User_Manga_Stats` (`id`,`mal_user_id`,`days_read`,`mean_score`,`reading`,`completed`,`on_hold`,`dropped`,`plan_to_read`,`total_entries`,`reread`,`chapters_read`,`volumes_read`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
