/*
 * Holds the SQL that empties Promotion_Table as a reusable statement, which
 * PromotionDao_Impl.deleteSeries acquires and releases.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PromotionDeleteAll extends SharedSQLiteStatement {
    public PromotionDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Promotion_Table";
    }
}
