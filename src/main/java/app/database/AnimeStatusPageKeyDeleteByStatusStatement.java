/*
 * Supplies a reusable statement that deletes the AnimeListStatusRemotePageKeys rows whose status
 * matches the LIKE pattern bound as its only parameter.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnimeStatusPageKeyDeleteByStatusStatement extends SharedSQLiteStatement {
    public AnimeStatusPageKeyDeleteByStatusStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AnimeListStatusRemotePageKeys WHERE status like ?";
    }
}
