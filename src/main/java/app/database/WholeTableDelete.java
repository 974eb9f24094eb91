package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * A parameterless DELETE of a whole table, run as the generated DAOs run theirs (in a write
 * transaction, the number of removed rows as the result): the deletes of the tables whose DAOs had
 * none, for the settings' log out.
 */
final class WholeTableDelete {
    private WholeTableDelete() {
    }

    static Object run(RoomDatabase database, String sql, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement statement = database.compileStatement(sql);
                database.beginTransaction();
                try {
                    int removed = statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return removed;
                } finally {
                    database.endTransaction();
                    try {
                        statement.close();
                    } catch (Exception ignored) {
                        // Nothing to do when releasing the statement fails.
                    }
                }
            }
        }, continuation);
    }
}
