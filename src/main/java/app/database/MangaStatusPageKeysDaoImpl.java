/*
 * Keeps the per-status page keys of MangaListStatusRemotePageKeys, mapped to ChapterItem. It uses
 * one insert adapter and two delete statements, built once over a shared RoomDatabase. Each method
 * blocks, asserts it is not inside a suspending transaction, and wraps its write in a transaction
 * that commits only when setTransactionSuccessful runs. Delete statements are acquired per call
 * and released in finally. getById returns the first matching row, or null.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.ChapterItem;

import java.util.ArrayList;

public final class MangaStatusPageKeysDaoImpl implements ChapterStore {
    /**
     * The single database on which every adapter, statement and transaction in this class
     * operates.
     */
    public final RoomDatabase __db;

    public final MangaStatusPageKeyInsertAdapter __insertAdapterOfChapterItem;

    public final MangaStatusPageKeyDeleteByStatusStatement __deleteByStatusStatement;

    public final MangaStatusPageKeyDeleteAllStatement __deleteAllStatement;

    /**
     * The helpers are built once here and reused, so their SQL is compiled once rather than on
     * every call.
     */
    public MangaStatusPageKeysDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfChapterItem = new MangaStatusPageKeyInsertAdapter(__db);
        this.__deleteByStatusStatement = new MangaStatusPageKeyDeleteByStatusStatement(__db);
        this.__deleteAllStatement = new MangaStatusPageKeyDeleteAllStatement(__db);
    }

    @Override
    public void saveAll(final ArrayList readerList) {
        // Room throws if this blocking method runs inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Inserting the whole list inside one transaction makes it all-or-nothing: if any item
            // fails, nothing from the list stays stored.
            this.__insertAdapterOfChapterItem.insert(readerList);
            this.__db.setTransactionSuccessful();
        } finally {
            // Closing in finally rolls the transaction back unless setTransactionSuccessful was
            // reached.
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertOne(final ChapterItem loadMoreReader) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfChapterItem.insert(loadMoreReader);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void removeByName(final String status) {
        this.__db.assertNotSuspendingTransaction();
        // If the shared statement is busy, acquire returns a fresh one; either way release must
        // follow, and the finally block does that.
        final SupportSQLiteStatement _stmt = this.__deleteByStatusStatement.acquire();
        // With null bound, status LIKE NULL matches no rows. With text bound, LIKE applies its
        // wildcards and ignores ASCII case, so 'reading' also deletes 'Reading'.
        if (status == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, status);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returned in finally so the shared statement is not leaked when the delete throws.
            this.__deleteByStatusStatement.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement has no WHERE clause, so running it empties the table; the
        // affected-row count is ignored.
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
    public ChapterItem getById(final int statusId) {
        final String _sql = "SELECT * FROM MangaListStatusRemotePageKeys WHERE statusId = ?";
        // A pooled query with one argument slot; it goes back to the pool only in the finally
        // block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound as a long, so statusId 7 is compared as 7L.
        _statement.bindLong(1, statusId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Indexes are resolved by column name before reading, and an absent column throws
            // here.
            final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPrevPage = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPage");
            final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
            final ChapterItem _result;
            // Only the first row counts. An empty result yields null, not an exception.
            if (_cursor.moveToFirst()) {
                final int _tmpStatusId;
                _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
                final String _tmpStatus;
                // isNull is checked first so that NULL columns become null fields in the
                // ChapterItem.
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
                _result = new ChapterItem(_tmpStatusId,_tmpStatus,_tmpPrevPage,_tmpNextPage);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the query object released after it, whether the
            // method returns or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
