/*
 * Supplies a reusable compiled statement that empties AnimeListStatusRemotePageKeys; the DAO
 * acquires it, runs it in a transaction and releases it after each call.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnimeStatusPageKeyDeleteAllStatement extends SharedSQLiteStatement {
    public AnimeStatusPageKeyDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AnimeListStatusRemotePageKeys";
    }
}
