package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.AnimeListStatusRemotePageKeys;

import java.util.ArrayList;

/**
 * Reads and writes AnimeListStatusRemotePageKeys rows. Each write runs between __db.c() and
 * __db.k(), with k() in finally so it runs even when the write throws.
 */
public final class AnimeStatusPageKeysDaoImpl implements BookStore {
    public final RoomDatabase __db;

    public final AnimeStatusPageKeyInsertAdapter __insertAdapterOfAnimeListStatusRemotePageKeys;

    public final AnimeStatusPageKeyDeleteByStatusStatement __deleteByStatusAnimeStatement;

    public final AnimeStatusPageKeyDeleteAllStatement __deleteAllStatement;

    public AnimeStatusPageKeysDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAnimeListStatusRemotePageKeys = new AnimeStatusPageKeyInsertAdapter(__db);
        this.__deleteByStatusAnimeStatement = new AnimeStatusPageKeyDeleteByStatusStatement(__db);
        this.__deleteAllStatement = new AnimeStatusPageKeyDeleteAllStatement(__db);
    }

    /**
     * The whole list goes through one f() call. If any item throws, n() is skipped, but k() still
     * runs.
     */
    @Override
    public void saveBooks(ArrayList readerList) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertAdapterOfAnimeListStatusRemotePageKeys.f(readerList);
            this.__db.n();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void insertBook(final AnimeListStatusRemotePageKeys listStatusRemotePageKeys) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertAdapterOfAnimeListStatusRemotePageKeys.e(listStatusRemotePageKeys);
            this.__db.n();
        } finally {
            this.__db.k();
        }
    }

    /**
     * The title is matched against the status column with LIKE, so % and _ are wildcards and ASCII
     * case is ignored: "watching" also removes "Watching".
     */
    @Override
    public void removeByTitle(String animeTitle) {
        this.__db.b();
        final SupportSQLiteStatement _stmt = this.__deleteByStatusAnimeStatement.a();
        if (animeTitle == null) {
            _stmt.v(1);
        } else {
            _stmt.m(1, animeTitle);
        }
        this.__db.c();
        try {
            _stmt.t();
            this.__db.n();
        } finally {
            this.__db.k();
            // The statement from a() goes back through c() after k(), in finally, so it is
            // returned even when t() throws.
            this.__deleteByStatusAnimeStatement.c(_stmt);
        }
    }

    @Override
    public void clearBooks() {
        this.__db.b();
        final SupportSQLiteStatement _stmt = this.__deleteAllStatement.a();
        this.__db.c();
        try {
            _stmt.t();
            this.__db.n();
        } finally {
            this.__db.k();
            this.__deleteAllStatement.c(_stmt);
        }
    }

    /**
     * Only the first row for this statusId is used, and null is returned when there is none.
     * status, prevPage and nextPage keep SQL NULL as Java null; statusId is read as a plain int.
     */
    @Override
    public AnimeListStatusRemotePageKeys getBookById(final int animeId) {
        final String _sql = "SELECT * FROM AnimeListStatusRemotePageKeys WHERE statusId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, _sql);
        _statement.D(animeId, 1);
        this.__db.b();
        final Cursor _cursor = this.__db.m(_statement);
        try {
            final int _cursorIndexOfStatusId = CursorUtil.a(_cursor, "statusId");
            final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
            final int _cursorIndexOfPrevPage = CursorUtil.a(_cursor, "prevPage");
            final int _cursorIndexOfNextPage = CursorUtil.a(_cursor, "nextPage");
            final AnimeListStatusRemotePageKeys _result;
            if (_cursor.moveToFirst()) {
                final int _tmpStatusId;
                _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final Integer _tmpPrevPage;
                if (_cursor.isNull(_cursorIndexOfPrevPage)) {
                    _tmpPrevPage = null;
                } else {
                    _tmpPrevPage = _cursor.getInt(_cursorIndexOfPrevPage);
                }
                final Integer _tmpNextPage;
                if (_cursor.isNull(_cursorIndexOfNextPage)) {
                    _tmpNextPage = null;
                } else {
                    _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
                }
                _result = new AnimeListStatusRemotePageKeys(_tmpStatusId,_tmpStatus,_tmpPrevPage,_tmpNextPage);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and query are released in finally, even if reading a column throws.
            _cursor.close();
            _statement.l();
        }
    }
}
