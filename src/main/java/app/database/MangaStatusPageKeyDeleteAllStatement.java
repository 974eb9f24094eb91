/*
 * Supplies a reusable compiled statement that removes every row of MangaListStatusRemotePageKeys
 * whenever the DAO runs it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MangaStatusPageKeyDeleteAllStatement extends SharedSQLiteStatement {
    public MangaStatusPageKeyDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MangaListStatusRemotePageKeys";
    }
}
