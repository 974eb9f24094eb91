/*
 * Stores, reads and clears the user-details rows in Mal_User_Details through Room. saveItem
 * inserts one MalUserEntity with the nested insertion adapter, countItems runs the shared DELETE
 * statement, and loadItem reads the row flagged is_primary = 1. All three return through
 * CoroutinesRoom.execute, which suspends the caller until the work finishes on a Room executor.
 * Writes commit only when no exception is thrown, and every cursor, pooled query and shared
 * statement is handed back in a finally block.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.MalUserEntity;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Both helper objects are created once per dao and share its RoomDatabase.
 */
public final class UserDetailsDaoImpl implements CountSource {
    public final RoomDatabase database;
    public final UserDetailsInsertAdapter insertAdapter;
    /**
     * Compiled once and reused by every countItems call through acquire and release.
     */
    public final DeleteUserDetailsStatement deleteStatement;

    public UserDetailsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new UserDetailsInsertAdapter(roomDatabase);
        this.deleteStatement = new DeleteUserDetailsStatement(roomDatabase);
        new AtomicBoolean(false);
    }

    // Deletes all stored user details and returns the number of removed rows.
    @Override
    public final Object countItems(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is acquired before the transaction and released after it ends, so
                // it returns to the shared slot even when the delete throws.
                SupportSQLiteStatement acquire = UserDetailsDaoImpl.this.deleteStatement.acquire();
                UserDetailsDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete gives the number of rows removed: 2 if two users were
                    // stored, 0 on an empty table.
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    UserDetailsDaoImpl.this.database.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    UserDetailsDaoImpl.this.database.endTransaction();
                    UserDetailsDaoImpl.this.deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveItem(final MalUserEntity malUserEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                UserDetailsDaoImpl.this.database.beginTransaction();
                try {
                    // The insert uses INSERT OR REPLACE, so a user that clashes with an existing
                    // unique key replaces that row instead of adding a second.
                    UserDetailsDaoImpl.this.insertAdapter.insert(malUserEntity);
                    UserDetailsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDetailsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object loadItem(Continuation<? super MalUserEntity> continuation) {
        // The query takes no arguments, hence 0. It comes from Room's query pool and must be
        // released exactly once, which the finally block below does.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * from Mal_User_Details WHERE is_primary = 1 LIMIT 1", 0);
        // false selects the query executor, since this is a read. In this overload, cancelling the
        // calling coroutine cancels the passed CancellationSignal.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<MalUserEntity>() {
            @Override
            public MalUserEntity call() {
                MalUserEntity malUserEntity;
                Cursor query = UserDetailsDaoImpl.this.database.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "birthday");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "joined_at");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "picture");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "is_primary");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    // With LIMIT 1, at most one row is present; an empty table or a missing
                    // primary user gives null.
                    if (query.moveToFirst()) {
                        // is_primary becomes a boolean again by comparison with 0, the inverse of
                        // the 1 or 0 that the adapter binds.
                        malUserEntity = new MalUserEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, query.getLong(columnIndexOrThrow9));
                    } else {
                        malUserEntity = null;
                    }
                    return malUserEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * SharedSQLiteStatement compiles this SQL on first acquire and hands out that same statement
     * while no other caller holds it.
     */
    public static final class DeleteUserDetailsStatement extends SharedSQLiteStatement {
        public DeleteUserDetailsStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM Mal_User_Details";
        }
    }

    /**
     * saveItem uses this adapter, which compiles createQuery's SQL and calls bind once per entity
     * before executing.
     */
    public static final class UserDetailsInsertAdapter extends EntityInsertionAdapter {
        public UserDetailsInsertAdapter(RoomDatabase database) {
            super(database);
        }

        // Binds the entity in the column order of the INSERT statement below.
        @Override
        public final void bind(SupportSQLiteStatement statement, Object item) {
            MalUserEntity malUserEntity = (MalUserEntity) item;
            // Indexes are 1-based and follow the column list in b().
            statement.bindLong(1, malUserEntity.id);
            String str = malUserEntity.name;
            if (str == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, str);
            }
            String str2 = malUserEntity.gender;
            if (str2 == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, str2);
            }
            String str3 = malUserEntity.birthday;
            if (str3 == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, str3);
            }
            String str4 = malUserEntity.location;
            if (str4 == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, str4);
            }
            String str5 = malUserEntity.joinedAt;
            if (str5 == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, str5);
            }
            String str6 = malUserEntity.picture;
            if (str6 == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, str6);
            }
            // The boolean becomes 1 or 0, the form that loadItem's is_primary = 1 filter matches.
            statement.bindLong(8, (long) (malUserEntity.isPrimaryUser ? 1 : 0));
            statement.bindLong(9, malUserEntity.lastUpdated);
        }

        @Override
        public final String createQuery() {
            // The nine placeholders match the nine values bound above, so a change to this column
            // list means changing bind's indexes to match.
            return "INSERT OR REPLACE INTO `Mal_User_Details` (`id`,`name`,`gender`,`birthday`,`location`,`joined_at`,`picture`,`is_primary`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }
}
