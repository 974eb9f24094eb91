package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDetailsDeleteQuery extends SharedSQLiteStatement {

    /**
     * Creates the shared delete statement for the Jikan_User_Details table.
     *
     * @param database The database to configure this shared statement for.
     */
    public UserDetailsDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery()  {

        // There is no WHERE clause, so every Jikan_User_Details row is removed.
        String _query = "DELETE FROM Jikan_User_Details";

        return _query;
    }
}
