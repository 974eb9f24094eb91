/*
 * Implements LinkSource over a RoomDatabase. saveLink inserts or replaces one stats row, and
 * countLinks clears the table; each is a suspend call run through CoroutinesRoom in its own write
 * transaction. The two statement helpers are built once per DAO and reused: the delete through
 * SharedSQLiteStatement's acquire and release, the insert through EntityInsertionAdapter.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.MalUserAnimeStatsEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes and clears rows of Mal_User_Anime_Stats. countLinks deletes every row and returns the
 * number removed.
 */
public final class SearchDaoImpl implements LinkSource {
    public final RoomDatabase database;
    public final AnimeStatsInsertAdapter insertAdapter;
    public final DeleteAnimeStatsStatement deleteStatement;

    public SearchDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new AnimeStatsInsertAdapter(roomDatabase);
        this.deleteStatement = new DeleteAnimeStatsStatement(roomDatabase);
    }

    @Override
    public final Object saveLink(final MalUserAnimeStatsEntity link, Continuation<? super Unit> continuation) {
        // Passing true asks CoroutinesRoom for its transaction executor, so the callable runs off
        // the caller's thread and its result reaches the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block rolls the write back.
                SearchDaoImpl.this.database.beginTransaction();
                try {
                    SearchDaoImpl.this.insertAdapter.insert(link);
                    SearchDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object countLinks(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is taken before the transaction and released only after the
                // transaction ends, so it is not handed to another caller while still in use.
                SupportSQLiteStatement acquire = SearchDaoImpl.this.deleteStatement.acquire();
                SearchDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows deleted, boxed to Integer; an
                    // already empty table gives 0.
                    Integer valueOf = acquire.executeUpdateDelete();
                    SearchDaoImpl.this.database.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    SearchDaoImpl.this.database.endTransaction();
                    SearchDaoImpl.this.deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Holds the parameterless delete of every stats row; SharedSQLiteStatement compiles the query
     * once and hands the same statement out between acquire and release.
     */
    public static final class DeleteAnimeStatsStatement extends SharedSQLiteStatement {
        public DeleteAnimeStatsStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM Mal_User_Anime_Stats";
        }
    }

    public static final class AnimeStatsInsertAdapter extends EntityInsertionAdapter<MalUserAnimeStatsEntity> {
        public AnimeStatsInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // nullif(?, 0) sends an id of 0 to SQLite as NULL rather than 0, and INSERT OR REPLACE
            // removes any row that conflicts with the new one before writing it. The 18
            // placeholders match bind's indexes 1 to 18 in column order.
            return "INSERT OR REPLACE INTO `Mal_User_Anime_Stats` (`id`,`user_id`,`num_items_watching`,`num_items_completed`,`num_items_on_hold`,`num_items_dropped`,`num_items_plan_to_watch`,`num_items`,`num_days_watched`,`num_days_watching`,`num_days_completed`,`num_days_on_hold`,`num_days_dropped`,`num_days`,`num_episodes`,`num_times_rewatched`,`mean_score`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, MalUserAnimeStatsEntity entity) {
            statement.bindLong(1, entity.id);
            statement.bindLong(2, entity.userId);
            bindCount(statement, 3, entity.numItemsWatching);
            bindCount(statement, 4, entity.numItemsCompleted);
            bindCount(statement, 5, entity.numItemsOnHold);
            bindCount(statement, 6, entity.numItemsDropped);
            bindCount(statement, 7, entity.numItemsPlanToWatch);
            bindCount(statement, 8, entity.numItems);
            bindDays(statement, 9, entity.numDaysWatched);
            bindDays(statement, 10, entity.numDaysWatching);
            bindDays(statement, 11, entity.numDaysCompleted);
            bindDays(statement, 12, entity.numDaysOnHold);
            bindDays(statement, 13, entity.numDaysDropped);
            bindDays(statement, 14, entity.numDays);
            bindCount(statement, 15, entity.numEpisodes);
            bindCount(statement, 16, entity.numTimesRewatched);
            bindDays(statement, 17, entity.meanScore);
            statement.bindLong(18, entity.lastUpdated);
        }

        /**
         * A null count is bound as SQL NULL rather than 0, so a missing count stays distinct from
         * a zero.
         */
        private static void bindCount(SupportSQLiteStatement statement, int index, Integer value) {
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, value);
            }
        }

        /**
         * The Float widens to double for binding: 4.5f binds as exactly 4.5, while 0.1f binds as
         * 0.100000001490116..., the float's own value.
         */
        private static void bindDays(SupportSQLiteStatement statement, int index, Float value) {
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindDouble(index, value);
            }
        }
    }
}
