/*
 * Supplies a reusable statement that deletes the MangaListStatusRemotePageKeys rows whose status
 * matches the LIKE pattern bound to its single placeholder.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MangaStatusPageKeyDeleteByStatusStatement extends SharedSQLiteStatement {
    public MangaStatusPageKeyDeleteByStatusStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MangaListStatusRemotePageKeys WHERE status like ?";
    }
}
