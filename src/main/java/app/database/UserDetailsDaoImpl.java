package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.MalUserEntity;
import b1.c_2;
import c9.k_2;
import g9.d_2;
import j4.h;
import j4.m_2;
import j4.r_2;
import j4.t_2;
import m4.b_2;
import o4.f_2;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Clears, writes and reads rows of Mal_User_Details.
 */
public final class UserDetailsDaoImpl implements CountSource {
    public final m_2 database;
    public final UserDetailsInsertAdapter insertAdapter;
    public final DeleteUserDetailsStatement deleteStatement;

    public UserDetailsDaoImpl(m_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new UserDetailsInsertAdapter(roomDatabase);
        this.deleteStatement = new DeleteUserDetailsStatement(roomDatabase);
        new AtomicBoolean(false);
    }

    // Deletes all stored user details and returns the number of removed rows.
    @Override
    public final Object countItems(d_2<? super Integer> continuation) {
        // The returned count is what t() gives for the delete statement with no WHERE clause, so
        // every row is counted.
        return c_2.j(this.database, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is acquired before c() and handed back through c(acquire) in
                // finally, after k(). It is released even when the delete throws.
                f_2 acquire = UserDetailsDaoImpl.this.deleteStatement.a();
                UserDetailsDaoImpl.this.database.c();
                try {
                    Integer valueOf = Integer.valueOf(acquire.t());
                    UserDetailsDaoImpl.this.database.n();
                    return valueOf;
                } finally {
                    UserDetailsDaoImpl.this.database.k();
                    UserDetailsDaoImpl.this.deleteStatement.c(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveItem(final MalUserEntity malUserEntity, d_2<? super k_2> continuation) {
        return c_2.j(this.database, new Callable() {
            @Override
            public final Object call() {
                UserDetailsDaoImpl.this.database.c();
                try {
                    UserDetailsDaoImpl.this.insertAdapter.e(malUserEntity);
                    UserDetailsDaoImpl.this.database.n();
                    return k_2.a;
                } finally {
                    UserDetailsDaoImpl.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object loadItem(d_2<? super MalUserEntity> continuation) {
        // The query takes no parameters and reads only a row with is_primary = 1. LIMIT 1 returns
        // at most one row even if several rows are flagged.
        final r_2 acquire = r_2.g(0, "Select * from Mal_User_Details WHERE is_primary = 1 LIMIT 1");
        return c_2.i(this.database, new CancellationSignal(), new Callable<MalUserEntity>() {
            @Override
            public MalUserEntity call() {
                MalUserEntity malUserEntity;
                Cursor query = UserDetailsDaoImpl.this.database.m(acquire);
                try {
                    int columnIndexOrThrow = b_2.a(query, "id");
                    int columnIndexOrThrow2 = b_2.a(query, "name");
                    int columnIndexOrThrow3 = b_2.a(query, "gender");
                    int columnIndexOrThrow4 = b_2.a(query, "birthday");
                    int columnIndexOrThrow5 = b_2.a(query, "location");
                    int columnIndexOrThrow6 = b_2.a(query, "joined_at");
                    int columnIndexOrThrow7 = b_2.a(query, "picture");
                    int columnIndexOrThrow8 = b_2.a(query, "is_primary");
                    int columnIndexOrThrow9 = b_2.a(query, "last_updated");
                    // When no primary user is stored, the result is null.
                    if (query.moveToFirst()) {
                        // is_primary is read as true for any nonzero value, matching the 1 or 0
                        // written on insert.
                        malUserEntity = new MalUserEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, query.getLong(columnIndexOrThrow9));
                    } else {
                        malUserEntity = null;
                    }
                    return malUserEntity;
                } finally {
                    // The cursor is closed and l() is called in finally, even when reading throws.
                    query.close();
                    acquire.l();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every row of Mal_User_Details, because there is no WHERE clause.
     */
    public static final class DeleteUserDetailsStatement extends t_2 {
        public DeleteUserDetailsStatement(m_2 database) {
            super(database);
        }

        @Override
        public final String b() {
            return "DELETE FROM Mal_User_Details";
        }
    }

    public static final class UserDetailsInsertAdapter extends h {
        public UserDetailsInsertAdapter(m_2 database) {
            super(database);
        }

        // Binds the entity in the column order of the INSERT statement below.
        @Override
        public final void d(f_2 statement, Object item) {
            MalUserEntity malUserEntity = (MalUserEntity) item;
            // Indexes are 1-based and follow the column list in b(). D takes the value before the
            // index.
            statement.D(malUserEntity.id, 1);
            String str = malUserEntity.name;
            if (str == null) {
                statement.v(2);
            } else {
                statement.m(2, str);
            }
            String str2 = malUserEntity.gender;
            if (str2 == null) {
                statement.v(3);
            } else {
                statement.m(3, str2);
            }
            String str3 = malUserEntity.birthday;
            if (str3 == null) {
                statement.v(4);
            } else {
                statement.m(4, str3);
            }
            String str4 = malUserEntity.location;
            if (str4 == null) {
                statement.v(5);
            } else {
                statement.m(5, str4);
            }
            String str5 = malUserEntity.joinedAt;
            if (str5 == null) {
                statement.v(6);
            } else {
                statement.m(6, str5);
            }
            String str6 = malUserEntity.picture;
            if (str6 == null) {
                statement.v(7);
            } else {
                statement.m(7, str6);
            }
            // The boolean is stored as 1 or 0.
            statement.D((long) (malUserEntity.isPrimaryUser ? 1 : 0), 8);
            statement.D(malUserEntity.lastUpdated, 9);
        }

        @Override
        public final String b() {
            return "INSERT OR REPLACE INTO `Mal_User_Details` (`id`,`name`,`gender`,`birthday`,`location`,`joined_at`,`picture`,`is_primary`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }
}
