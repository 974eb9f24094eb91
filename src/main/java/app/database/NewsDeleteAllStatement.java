/*
 * Supplies a reusable compiled statement that deletes all rows of News_Table each time the DAO
 * executes it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsDeleteAllStatement extends SharedSQLiteStatement {
    public NewsDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM News_Table";
    }
}
