package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.Chapter;

import b1.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads, replaces and deletes News_Table rows as Chapter objects. The database work runs inside
 * callables handed to c_2.i and c_2.j.
 */
public final class NewsDaoImpl implements PageSource {
    public final RoomDatabase __db;

    public final NewsInsertAdapter __insertAdapterOfChapter;

    public final NewsDeleteAllStatement __deleteAllStatement;

    public NewsDaoImpl(RoomDatabase database) {
        __db = database;
        __insertAdapterOfChapter = new NewsInsertAdapter(database);
        __deleteAllStatement = new NewsDeleteAllStatement(database);
    }

    /**
     * Returns every row. There is no ORDER BY, so list order is whatever SQLite yields, and an
     * empty table gives an empty list. Every text column may come back null; id is read as a plain
     * int.
     */
    @Override
    public Object loadPages(Continuation<? super List<Chapter>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.g(0, "SELECT * FROM News_Table");
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return c_2.i(__db, cancellationSignal, new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() throws Exception {
                final Cursor _cursor = __db.m(statement);
                try {
                    final int _cursorIndexOfEntityTitle = CursorUtil.a(_cursor, "title");
                    final int _cursorIndexOfEntityImageUrl = CursorUtil.a(_cursor, "image_url");
                    final int _cursorIndexOfEntityArticleUrl = CursorUtil.a(_cursor, "article_url");
                    final int _cursorIndexOfEntityArticleText = CursorUtil.a(_cursor, "article_text");
                    final int _cursorIndexOfEntityDateTime = CursorUtil.a(_cursor, "date_time");
                    final int _cursorIndexOfEntityByAuthor = CursorUtil.a(_cursor, "by_author");
                    final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
                    // Capacity is sized to the row count so the list does not grow while it fills.
                    final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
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
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new Chapter(_tmpEntityTitle,_tmpEntityImageUrl,_tmpEntityArticleUrl,_tmpEntityArticleText,_tmpEntityDateTime,_tmpEntityByAuthor,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor and query are released in finally, also if building a Chapter throws.
                    _cursor.close();
                    statement.l();
                }
            }
        }, continuation);
    }

    /**
     * Runs the NewsDeleteAllStatement, which removes every News_Table row, and returns the value
     * t() yields.
     */
    @Override
    public Object countPages(Continuation<? super Integer> continuation) {
        return c_2.j(__db, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteAllStatement.a();
                __db.c();
                try {
                    final Integer _result = _stmt.t();
                    __db.n();
                    return _result;
                } finally {
                    __db.k();
                    // The statement is handed back after k(), in finally, so it is returned even
                    // when t() throws.
                    __deleteAllStatement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * All pages go through one f() call between c() and k(). n() is not reached if any page
     * throws.
     */
    @Override
    public Object savePages(final List<Chapter> pages, final Continuation<? super Unit> continuation) {
        return c_2.j(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.c();
                try {
                    __insertAdapterOfChapter.f(pages);
                    __db.n();
                    return Unit.a;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }
}
