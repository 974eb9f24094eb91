/*
 * Supplies the SQL that removes every row of Anime_List_Status_Table. ListStatusDaoImpl.countAll
 * acquires it, runs it inside a transaction and returns the number of deleted rows.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllAnimeQuery extends SharedSQLiteStatement {
    public DeleteAllAnimeQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        String query = "DELETE FROM Anime_List_Status_Table";
        return query;
    }
}
