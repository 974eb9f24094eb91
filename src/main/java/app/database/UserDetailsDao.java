package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.cache.entity.JikanUserEntity;
import app.converters.JikanGsonHolder;
import com.evdarex.rockmal.model.jikanV4.Images;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads, writes and clears rows of the Jikan_User_Details table.
 */
public final class UserDetailsDao implements FileSource {


    /**
     * This field is null until getGson first runs. Read it through getGson.
     */
    public JikanGsonHolder gson;


    // Lazily fetches the type converter instance from the database
    JikanGsonHolder getGson(j4.m_2 dao) {
        // The database argument is used only on the first call. Later calls return the cached
        // holder whatever they pass. Locking on this dao stops concurrent first calls from both
        // doing the lookup.
        synchronized (this) {
            if (gson == null) {
                gson = dao.i(JikanGsonHolder.class);
            }

            return gson;
        }
    }

    public final j4.m_2 database;

    public final j4.h insertAdapter;

    public final UserDetailsDeleteQuery deleteQuery;


    // Deletes all user detail rows and returns the number of removed rows
    @Override
    public final Object countFiles(g9.d_2<? super Integer> continuation) {
        Callable<Integer> deleteCall = new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement from a() always goes back to deleteQuery.c in finally, even when
                // t() throws.
                o4.f_2 statmentfinal = UserDetailsDao.this.deleteQuery.a();
                UserDetailsDao.this.database.c();

                // The value 0 is never returned on failure. If t() throws, the exception
                // propagates once finally has run.
                int result = 0;

                try {
                    result = statmentfinal.t();
                    UserDetailsDao.this.database.n();
                } finally {
                    UserDetailsDao.this.database.k();
                    UserDetailsDao.this.deleteQuery.c(statmentfinal);
                }

                return result;
            }
        };
        return b1.c_2.j(this.database, deleteCall, continuation);
    }


    @Override
    public final Object loadFile(final int malID, g9.d_2<? super JikanUserEntity> continuation) {
        // LIMIT 1 together with moveToFirst maps at most one row. When no row has this mal_id, the
        // result stays null.
        j4.r_2 statement = j4.r_2.g(1, "Select * from Jikan_User_Details WHERE mal_id = ? LIMIT 1");
        statement.D(malID, 1);

        return b1.c_2.i(this.database, new CancellationSignal(), new Callable<JikanUserEntity>() {


            @Override
            public JikanUserEntity call() {
                JikanUserEntity result = null;
                // Assigned only when the gender column is non-null. At most one row is read, so no
                // reset is needed.
                String _tmpGender = null;
                Cursor _cursor = UserDetailsDao.this.database.m(statement);

                try {
                    int _cursorIndexOfMalId = m4.b_2.a(_cursor, "mal_id");
                    int _cursorIndexOfBirthday = m4.b_2.a(_cursor, "birthday");
                    int _cursorIndexOfImages = m4.b_2.a(_cursor, "images");
                    int _cursorIndexOfGender = m4.b_2.a(_cursor, "gender");
                    int _cursorIndexOfJoined = m4.b_2.a(_cursor, "joined");
                    int _cursorIndexOfLocation = m4.b_2.a(_cursor, "location");
                    int _cursorIndexOfLastOnline = m4.b_2.a(_cursor, "last_online");
                    int _cursorIndexOfUrl = m4.b_2.a(_cursor, "url");
                    int _cursorIndexOfUsername = m4.b_2.a(_cursor, "username");
                    int _cursorIndexOfAbout = m4.b_2.a(_cursor, "about");
                    int _cursorIndexOfLastUpdated = m4.b_2.a(_cursor, "last_updated");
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


                        // The images text is decoded only when non-null. A NULL column gives null
                        // images.
                        r8.n_2 imagesAdapter = getGson(UserDetailsDao.this.database).moshi.a(Images.class);

                        Images _tmpImages_1 = _tmpImages != null ? (Images) imagesAdapter.a(_tmpImages) : null;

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

                        // last_updated has no null branch. It is read straight into a primitive
                        // long.
                        long _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        // The argument order must match the JikanUserEntity constructor. Most
                        // neighbours are Strings, so a swap would still compile and misplace data.
                        result = new JikanUserEntity(_tmpMalId, _tmpBirthday, _tmpImages_1, _tmpGender, _tmpJoined, _tmpLocation, _tmpLastOnline, _tmpUrl, _tmpUsername, _tmpAbout, _tmpLastUpdated);
                    }

                    return result;
                } finally {
                    // Runs on the found path, the not-found path and on exceptions.
                    _cursor.close();
                    statement.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveFile(final JikanUserEntity JikanUserEntity, g9.d_2<? super c9.k_2> continuation) {

        // The entity is written inside one c()/k() bracket. n() runs only after e() returns.
        return b1.c_2.j(this.database,  () -> {
            UserDetailsDao.this.database.c();

            try {
                UserDetailsDao.this.insertAdapter.e(JikanUserEntity);
                UserDetailsDao.this.database.n();
                return c9.k_2.a;
            } finally {
                UserDetailsDao.this.database.k();
            }
        }, continuation);
    }


    public UserDetailsDao(j4.m_2 database) {
        this.database = database;
        // Bind positions follow the column list in b(): 1 mal_id through 11 last_updated.
        this.insertAdapter = new j4.h(database) {
            @Override
            public final void d(o4.f_2 statement, Object value) {
                JikanUserEntity entity = (JikanUserEntity) value;
                statement.D(entity.malId, 1);
                if (entity.birthday == null) {
                    statement.v(2);
                } else {
                    statement.m(2, entity.birthday);
                }

                // images is written as the text the Images adapter produces for entity.images.
                // loadFile reads it back through the same adapter, so both sides must stay in
                // step.
                statement.m(3, UserDetailsDao.this.getGson(UserDetailsDao.this.database).moshi.a(Images.class).e(entity.images));

                if (entity.gender == null) {
                    statement.v(4);
                } else {
                    statement.m(4, entity.gender);
                }

                if (entity.joined == null) {
                    statement.v(5);
                } else {
                    statement.m(5, entity.joined);
                }

                if (entity.location == null) {
                    statement.v(6);
                } else {
                    statement.m(6, entity.location);
                }

                if (entity.lastOnline == null) {
                    statement.v(7);
                } else {
                    statement.m(7, entity.lastOnline);
                }

                if (entity.url == null) {
                    statement.v(8);
                } else {
                    statement.m(8, entity.url);
                }

                if (entity.username == null) {
                    statement.v(9);
                } else {
                    statement.m(9, entity.username);
                }

                if (entity.about == null) {
                    statement.v(10);
                } else {
                    statement.m(10, entity.about);
                }

                statement.D(entity.lastUpdated, 11);
            }

            @Override
            public final String b() {
                // There is no nullif here, so mal_id is bound as given, 0 included. OR REPLACE
                // makes a row that clashes on a key replace the stored one.
                return "INSERT OR REPLACE INTO `Jikan_User_Details` (`mal_id`,`birthday`,`images`,`gender`,`joined`,`location`,`last_online`,`url`,`username`,`about`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteQuery = new UserDetailsDeleteQuery(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
