/*
 * Supplies the SQL that deletes manga status rows whose list_status matches one bound pattern.
 * ListStatusDaoImpl.removeKey binds it and then releases the statement.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMangaByStatusQuery extends SharedSQLiteStatement {
    public DeleteMangaByStatusQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With LIKE, % and _ act as wildcards, so a status with no wildcard behaves like a
        // case-insensitive equality test on ASCII letters.
        String query = "DELETE FROM Manga_List_Status_Table WHERE list_status LIKE ?";
        return query;
    }
}
