/*
 * Returns the one number a prepared query yields: the first row's first column as a Long. The
 * result is null when there are no rows or that value is NULL, as MAX over no rows gives. The
 * cursor is closed and the pooled query released afterwards, so each instance runs only once.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class SecondLongQuery implements Callable {
    public final ListStatusDaoImpl database;
    public final RoomSQLiteQuery statement;

    public SecondLongQuery(ListStatusDaoImpl listStatusDaoImpl, RoomSQLiteQuery query) {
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
