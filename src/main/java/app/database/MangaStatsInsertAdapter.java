/*
 * Binds one manga stats entity to an insert-or-replace statement for the manga stats table, each
 * field going to the column at the same position.
 */
package app.database;

import app.cache.entity.JikanUserMangaStatsEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MangaStatsInsertAdapter extends EntityInsertionAdapter {
    public MangaStatsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object jikanUserMangaStatsEntity) {
        JikanUserMangaStatsEntity jikanUserMangaStatsEntity2 = (JikanUserMangaStatsEntity) jikanUserMangaStatsEntity;
        supportSqliteStatement.bindLong(1, jikanUserMangaStatsEntity2.id);
        supportSqliteStatement.bindLong(2, jikanUserMangaStatsEntity2.malUserId);
        // Days read and mean score are bound as doubles; every count, including volumes read, and
        // last_updated are bound as longs.
        supportSqliteStatement.bindDouble(3, jikanUserMangaStatsEntity2.daysRead);
        supportSqliteStatement.bindDouble(4, jikanUserMangaStatsEntity2.meanScore);
        supportSqliteStatement.bindLong(5, jikanUserMangaStatsEntity2.reading);
        supportSqliteStatement.bindLong(6, jikanUserMangaStatsEntity2.completed);
        supportSqliteStatement.bindLong(7, jikanUserMangaStatsEntity2.onHold);
        supportSqliteStatement.bindLong(8, jikanUserMangaStatsEntity2.dropped);
        supportSqliteStatement.bindLong(9, jikanUserMangaStatsEntity2.planToRead);
        supportSqliteStatement.bindLong(10, jikanUserMangaStatsEntity2.totalEntries);
        supportSqliteStatement.bindLong(11, jikanUserMangaStatsEntity2.reRead);
        supportSqliteStatement.bindLong(12, jikanUserMangaStatsEntity2.chaptersRead);
        supportSqliteStatement.bindLong(13, jikanUserMangaStatsEntity2.volumesRead);
        supportSqliteStatement.bindLong(14, jikanUserMangaStatsEntity2.lastUpdated);
    }

    @Override
    public final String createQuery() {
        // There are fourteen placeholders, one more than the anime table because of volumes_read,
        // and they must stay in step with the bind indexes above.
        return "INSERT OR REPLACE INTO `Jikan_User_Manga_Stats` (`id`,`mal_user_id`,`days_read`,`mean_score`,`reading`,`completed`,`on_hold`,`dropped`,`plan_to_read`,`total_entries`,`reread`,`chapters_read`,`volumes_read`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
