/*
 * Shared Room statement that deletes every row of the favourites table, with no filter and no
 * bound arguments.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavouritesDeleteQuery extends SharedSQLiteStatement {
    public FavouritesDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE From Jikan_User_Favourites_Table";
    }
}
