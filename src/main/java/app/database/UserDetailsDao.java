/*
 * Room data-access object for the Jikan_User_Details table, looked up by mal_id. countFiles
 * deletes every row and yields the count, loadFile reads at most one row for an id, and saveFile
 * inserts or replaces one entity; each hands a Callable to CoroutinesRoom.execute. The images
 * field is stored as JSON text, encoded on write and decoded on read through a JikanConverters
 * instance that getGson fetches once and keeps in the gson field.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.JikanUserEntity;
import converters.JikanConverters;
import com.evdarex.rockmal.model.jikanV4.Images;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDetailsDao implements FileSource {


    /**
     * Null until the first getGson call; both the insert adapter and loadFile reach it only
     * through getGson.
     */
    public JikanConverters gson;


    // Lazily fetches the type converter instance from the database
    JikanConverters getGson(RoomDatabase dao) {
        // Locks this dao so concurrent reads and writes fetch the converter only once. The
        // argument is the database the converter comes from, and every caller shown passes this
        // dao's own database field.
        synchronized (this) {
            if (gson == null) {
                gson = dao.getTypeConverter(JikanConverters.class);
            }

            return gson;
        }
    }

    public final RoomDatabase database;

    /**
     * Anonymous adapter built in the constructor, whose statement has 11 placeholders in the order
     * of the column list in its createQuery.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Shared DELETE for the whole table, acquired and released around each countFiles call.
     */
    public final UserDetailsDeleteQuery deleteQuery;


    // Deletes all user detail rows and returns the number of removed rows
    @Override
    public final Object countFiles(Continuation<? super Integer> continuation) {
        // Acquires the shared statement, runs it inside a transaction, and releases it in finally.
        Callable<Integer> deleteCall = new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement statmentfinal = UserDetailsDao.this.deleteQuery.acquire();
                UserDetailsDao.this.database.beginTransaction();

                // Starts at 0, but the method returns it only after a successful delete, because a
                // throw leaves through the finally block.
                int result = 0;

                try {
                    // The number of rows removed, for example 1 when one user was cached and 0 for
                    // an empty table.
                    result = statmentfinal.executeUpdateDelete();
                    UserDetailsDao.this.database.setTransactionSuccessful();
                } finally {
                    UserDetailsDao.this.database.endTransaction();
                    // Released after endTransaction on both paths, so the shared statement is free
                    // for the next call.
                    UserDetailsDao.this.deleteQuery.release(statmentfinal);
                }

                return result;
            }
        };
        // true runs this write on the transaction dispatcher, and the Integer becomes the
        // suspending result.
        return CoroutinesRoom.execute(this.database, true, deleteCall, continuation);
    }


    @Override
    public final Object loadFile(final int malID, Continuation<? super JikanUserEntity> continuation) {
        // LIMIT 1 keeps at most one row even if several share the id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from Jikan_User_Details WHERE mal_id = ? LIMIT 1", 1);
        // The int id is widened to a long for its single placeholder.
        statement.bindLong(1, malID);

        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<JikanUserEntity>() {


            @Override
            public JikanUserEntity call() {
                // Stays null unless moveToFirst finds a row, so an unknown id yields null rather
                // than an exception.
                JikanUserEntity result = null;
                // Declared outside the row block and set only for a non-NULL gender column, so a
                // NULL gender stays null.
                String _tmpGender = null;
                Cursor _cursor = UserDetailsDao.this.database.query(statement);

                try {
                    // Each lookup throws if its column is missing, before any value is read.
                    int _cursorIndexOfMalId = CursorUtil.getColumnIndexOrThrow(_cursor, "mal_id");
                    int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfLastOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
                    if (_cursor.moveToFirst()) {

                        int _tmpMalId = _cursor.getInt(_cursorIndexOfMalId);

                        String _tmpBirthday;

                        if (_cursor.isNull(_cursorIndexOfBirthday)) {

                            _tmpBirthday = null;

                        } else {

                            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);

                        }

                        String _tmpImages;

                        if (_cursor.isNull(_cursorIndexOfImages)) {

                            _tmpImages = null;

                        } else {

                            _tmpImages = _cursor.getString(_cursorIndexOfImages);

                        }


                        // The images text is decoded only when present, so a NULL images column
                        // gives a null Images without a converter call.
                        Images _tmpImages_1 = _tmpImages != null ? getGson(UserDetailsDao.this.database).toImages(_tmpImages) : null;

                        if (!_cursor.isNull(_cursorIndexOfGender)) {
                            _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        }

                        String _tmpJoined;

                        if (_cursor.isNull(_cursorIndexOfJoined)) {
                            _tmpJoined = null;
                        } else {
                            _tmpJoined = _cursor.getString(_cursorIndexOfJoined);
                        }

                        String _tmpLocation;

                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }

                        String _tmpLastOnline;

                        if (_cursor.isNull(_cursorIndexOfLastOnline)) {
                            _tmpLastOnline = null;
                        } else {
                            _tmpLastOnline = _cursor.getString(_cursorIndexOfLastOnline);
                        }

                        String _tmpUrl;

                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }

                        String _tmpUsername;

                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }

                        String _tmpAbout;

                        if (_cursor.isNull(_cursorIndexOfAbout)) {
                            _tmpAbout = null;
                        } else {
                            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
                        }

                        // Read as a primitive long, so this column has no null path.
                        long _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        // Arguments must follow the JikanUserEntity constructor order. Several
                        // neighbours are Strings, so a swap still compiles and silently mixes
                        // fields such as url and username.
                        result = new JikanUserEntity(_tmpMalId, _tmpBirthday, _tmpImages_1, _tmpGender, _tmpJoined, _tmpLocation, _tmpLastOnline, _tmpUrl, _tmpUsername, _tmpAbout, _tmpLastUpdated);
                    }

                    // Returned inside try, so the finally block still closes the cursor and
                    // releases the pooled query before the value leaves.
                    return result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveFile(final JikanUserEntity JikanUserEntity, Continuation<? super Unit> continuation) {

        // Begins a transaction, inserts the one entity, marks success and ends, so a failed insert
        // is rolled back.
        return CoroutinesRoom.execute(this.database, true,  () -> {
            UserDetailsDao.this.database.beginTransaction();

            try {
                // INSERT OR REPLACE, so an entity that clashes with an existing row on a primary
                // or unique key replaces that row.
                UserDetailsDao.this.insertAdapter.insert(JikanUserEntity);
                UserDetailsDao.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                UserDetailsDao.this.database.endTransaction();
            }
        }, continuation);
    }


    public UserDetailsDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                JikanUserEntity entity = (JikanUserEntity) value;
                // Bind indexes match the column list in createQuery, from 1 mal_id through 11
                // last_updated.
                statement.bindLong(1, entity.malId);
                if (entity.birthday == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.birthday);
                }

                // Images are encoded to text through the lazily fetched converter before being
                // bound at index 3.
                statement.bindString(3, UserDetailsDao.this.getGson(UserDetailsDao.this.database).fromImages(entity.images));

                if (entity.gender == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.gender);
                }

                if (entity.joined == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.joined);
                }

                if (entity.location == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.location);
                }

                if (entity.lastOnline == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.lastOnline);
                }

                if (entity.url == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.url);
                }

                if (entity.username == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.username);
                }

                if (entity.about == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.about);
                }

                // Bound as a long, matching the getLong read in loadFile.
                statement.bindLong(11, entity.lastUpdated);
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `Jikan_User_Details` (`mal_id`,`birthday`,`images`,`gender`,`joined`,`location`,`last_online`,`url`,`username`,`about`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Created on the same database, so countFiles clears the same Jikan_User_Details table
        // that loadFile reads and saveFile writes.
        this.deleteQuery = new UserDetailsDeleteQuery(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
