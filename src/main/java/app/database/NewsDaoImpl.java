/*
 * Gives coroutine callers access to News_Table rows, mapped to Chapter objects. loadPages reads
 * every row, savePages inserts or replaces a list, and deletePages empties the table. Each method
 * packs its work into a Callable and hands it to CoroutinesRoom.execute along with the caller's
 * continuation, which receives the result. The two writes pass true to run as a transaction and
 * also open their own transaction inside the Callable; the read passes false. The insert adapter
 * and delete statement are created once and shared by all calls.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.Chapter;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NewsDaoImpl implements PageSource {
    public final RoomDatabase __db;

    public final NewsInsertAdapter __insertAdapterOfChapter;

    /**
     * One shared compiled DELETE, acquired and released around each deletePages run.
     */
    public final NewsDeleteAllStatement __deleteAllStatement;

    public NewsDaoImpl(RoomDatabase database) {
        __db = database;
        __insertAdapterOfChapter = new NewsInsertAdapter(database);
        __deleteAllStatement = new NewsDeleteAllStatement(database);
    }

    /**
     * The Object return follows Kotlin's suspend convention: the list reaches the caller through
     * the continuation, and the returned value may be a suspension marker instead.
     */
    @Override
    public Object loadPages(Continuation<? super List<Chapter>> continuation) {
        // The query takes no parameters, so the pooled statement has zero argument slots. It is
        // released inside the Callable after the cursor closes, not when this method returns.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM News_Table", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() throws Exception {
                // The query runs only when CoroutinesRoom invokes the Callable, not at the moment
                // loadPages is called.
                final Cursor _cursor = __db.query(statement);
                try {
                    // Every column index is resolved before the loop; a renamed or missing column
                    // throws here instead of shifting fields.
                    final int _cursorIndexOfEntityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEntityImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfEntityArticleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "article_url");
                    final int _cursorIndexOfEntityArticleText = CursorUtil.getColumnIndexOrThrow(_cursor, "article_text");
                    final int _cursorIndexOfEntityDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
                    final int _cursorIndexOfEntityByAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "by_author");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is sized to the row count, so 25 rows reserve room for 25 items. An
                    // empty table gives an empty list, never null.
                    final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
                    // moveToNext visits each row once. The query has no ORDER BY, so the row order
                    // is whatever SQLite returns.
                    while (_cursor.moveToNext()) {
                        final Chapter _item;
                        final String _tmpEntityTitle;
                        if (_cursor.isNull(_cursorIndexOfEntityTitle)) {
                            _tmpEntityTitle = null;
                        } else {
                            _tmpEntityTitle = _cursor.getString(_cursorIndexOfEntityTitle);
                        }
                        final String _tmpEntityImageUrl;
                        if (_cursor.isNull(_cursorIndexOfEntityImageUrl)) {
                            _tmpEntityImageUrl = null;
                        } else {
                            _tmpEntityImageUrl = _cursor.getString(_cursorIndexOfEntityImageUrl);
                        }
                        final String _tmpEntityArticleUrl;
                        if (_cursor.isNull(_cursorIndexOfEntityArticleUrl)) {
                            _tmpEntityArticleUrl = null;
                        } else {
                            _tmpEntityArticleUrl = _cursor.getString(_cursorIndexOfEntityArticleUrl);
                        }
                        final String _tmpEntityArticleText;
                        if (_cursor.isNull(_cursorIndexOfEntityArticleText)) {
                            _tmpEntityArticleText = null;
                        } else {
                            _tmpEntityArticleText = _cursor.getString(_cursorIndexOfEntityArticleText);
                        }
                        final String _tmpEntityDateTime;
                        if (_cursor.isNull(_cursorIndexOfEntityDateTime)) {
                            _tmpEntityDateTime = null;
                        } else {
                            _tmpEntityDateTime = _cursor.getString(_cursorIndexOfEntityDateTime);
                        }
                        final String _tmpEntityByAuthor;
                        if (_cursor.isNull(_cursorIndexOfEntityByAuthor)) {
                            _tmpEntityByAuthor = null;
                        } else {
                            _tmpEntityByAuthor = _cursor.getString(_cursorIndexOfEntityByAuthor);
                        }
                        final int _tmpId;
                        // id is read as an int with no null check, unlike the six text columns,
                        // each of which may be null.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new Chapter(_tmpEntityTitle,_tmpEntityImageUrl,_tmpEntityArticleUrl,_tmpEntityArticleText,_tmpEntityDateTime,_tmpEntityByAuthor,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves through the continuation to the number of rows deleted.
     */
    @Override
    public Object deletePages(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The statement is acquired inside the Callable, so binding, running and releasing
                // all happen in the same invocation as the transaction.
                final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, and that becomes the
                    // suspended call's result: a table of 12 rows yields 12, an empty table 0.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    __deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object savePages(final List<Chapter> pages, final Continuation<? super Unit> continuation) {
        // true asks Room to run the Callable as a transaction; the Callable also begins its own
        // around the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list is written inside one transaction, so a failure on any
                    // Chapter leaves the table unchanged.
                    __insertAdapterOfChapter.insert(pages);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is returned because the suspending signature declares a Unit
                    // result.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
