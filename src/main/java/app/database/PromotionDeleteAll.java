package app.database;

import j4.RoomDatabase;
import j4.SharedSQLiteStatement;

public final class PromotionDeleteAll extends SharedSQLiteStatement {
    public PromotionDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // There is no WHERE clause, so every row in the table is removed.
        return "DELETE FROM Promotion_Table";
    }
}
