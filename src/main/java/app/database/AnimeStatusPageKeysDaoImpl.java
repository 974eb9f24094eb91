/*
 * Reads and writes the page keys stored per status id in AnimeListStatusRemotePageKeys. It uses
 * one insert adapter and two delete statements, all built once over the same RoomDatabase. Every
 * method blocks: it first asserts it is not inside a suspending transaction, then works in a
 * transaction of its own that commits only if setTransactionSuccessful is reached, so a thrown
 * exception rolls the change back. Shared statements are acquired before each use and released in
 * finally. The single-row lookup returns null when nothing matches.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.AnimeListStatusRemotePageKeys;

import java.util.ArrayList;

public final class AnimeStatusPageKeysDaoImpl implements BookStore {
    /**
     * The database that every helper below is bound to; all transactions here begin and end on it.
     */
    public final RoomDatabase __db;

    public final AnimeStatusPageKeyInsertAdapter __insertAdapterOfAnimeListStatusRemotePageKeys;

    public final AnimeStatusPageKeyDeleteByStatusStatement __deleteByStatusAnimeStatement;

    public final AnimeStatusPageKeyDeleteAllStatement __deleteAllStatement;

    /**
     * Each helper is created once and kept, so later calls reuse the same compiled SQL instead of
     * preparing it again.
     */
    public AnimeStatusPageKeysDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAnimeListStatusRemotePageKeys = new AnimeStatusPageKeyInsertAdapter(__db);
        this.__deleteByStatusAnimeStatement = new AnimeStatusPageKeyDeleteByStatusStatement(__db);
        this.__deleteAllStatement = new AnimeStatusPageKeyDeleteAllStatement(__db);
    }

    @Override
    public void saveBooks(ArrayList readerList) {
        // Room's guard: it throws if this blocking call is made from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so either every element is stored or
            // none is. Each element must be an AnimeListStatusRemotePageKeys, because the
            // adapter's bind casts it.
            this.__insertAdapterOfAnimeListStatusRemotePageKeys.insert(readerList);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction in finally always closes the transaction; if setTransactionSuccessful
            // was not reached, the insert is rolled back.
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertBook(final AnimeListStatusRemotePageKeys listStatusRemotePageKeys) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfAnimeListStatusRemotePageKeys.insert(listStatusRemotePageKeys);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void removeByTitle(String animeTitle) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled delete. If another caller already holds it, Room hands out a
        // separate one; release in finally gives it back.
        final SupportSQLiteStatement _stmt = this.__deleteByStatusAnimeStatement.acquire();
        // A null argument binds SQL NULL, and status LIKE NULL is never true, so nothing is
        // deleted. A non-null argument is a LIKE pattern, so % and _ act as wildcards and ASCII
        // case is ignored: 'watching' also removes a 'Watching' row.
        if (animeTitle == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, animeTitle);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release is in finally, so the statement is returned even when the delete throws.
            this.__deleteByStatusAnimeStatement.release(_stmt);
        }
    }

    @Override
    public void clearBooks() {
        this.__db.assertNotSuspendingTransaction();
        // The statement has no WHERE clause, so it removes every row; the count that
        // executeUpdateDelete returns is not used.
        final SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public AnimeListStatusRemotePageKeys getBookById(final int animeId) {
        final String _sql = "SELECT * FROM AnimeListStatusRemotePageKeys WHERE statusId = ?";
        // Borrows a pooled query object with one argument slot. The finally block releases it
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int id is widened to long for binding: 42 binds as 42L and matches a statusId of 42.
        _statement.bindLong(1, animeId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Column indexes are looked up by name once, before any row is read. A missing column
            // makes getColumnIndexOrThrow throw instead of reading the wrong field.
            final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPrevPage = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPage");
            final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
            final AnimeListStatusRemotePageKeys _result;
            // Only the first row is read. When the query finds nothing, the method returns null
            // instead of throwing.
            if (_cursor.moveToFirst()) {
                final int _tmpStatusId;
                _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
                final String _tmpStatus;
                // Each nullable column is tested with isNull first, so an SQL NULL becomes a Java
                // null in the entity.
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
            // The cursor is closed before the query object goes back to the pool, on both the
            // return path and the exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
