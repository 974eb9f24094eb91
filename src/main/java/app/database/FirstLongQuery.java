/*
 * Runs a prepared query against ListStatusDaoImpl's database and returns the first row's first
 * column as a Long. It returns null when there is no row or that value is NULL. The cursor is
 * closed and the pooled query released in finally, so one instance serves one call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstLongQuery implements Callable {
    public final ListStatusDaoImpl database;
    public final RoomSQLiteQuery statement;

    public FirstLongQuery(ListStatusDaoImpl listStatusDaoImpl, RoomSQLiteQuery query) {
        this.database = listStatusDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() {
        Cursor query = this.database.database.query(this.statement);
        try {
            Long l10 = null;
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    l10 = Long.valueOf(query.getLong(0));
                }
            }
            return l10;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
