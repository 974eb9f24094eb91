/*
 * Supplies the SQL that removes every row of Manga_List_Status_Table. ListStatusDaoImpl.countNodes
 * runs it inside a transaction and returns the number of deleted rows.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllMangaQuery extends SharedSQLiteStatement {
    public DeleteAllMangaQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        String query = "DELETE FROM Manga_List_Status_Table";
        return query;
    }
}
