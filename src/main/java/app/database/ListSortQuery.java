/*
 * Maps the first row of a list_sort_table query to a ListSortEntity, or to null when there is no
 * row, as the callable behind the Flow that ListSortDaoImpl.openSession returns. Unlike the
 * one-shot status queries, call() can run many times on the same bound statement, once for each
 * change to the table. It therefore only closes its own cursor and leaves releasing the statement
 * to finalize.
 */
package app.database;

import android.database.Cursor;

import app.cache.entity.ListSortEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class ListSortQuery implements Callable<ListSortEntity> {
    public final ListSortDaoImpl dao;

    /**
     * Stays bound across every call() and is released only when this object is finalized.
     */
    public final RoomSQLiteQuery statement;

    public ListSortQuery(ListSortDaoImpl daoImpl, RoomSQLiteQuery statement){
        this.dao = daoImpl;
        this.statement = statement;
    }

    @Override
    public ListSortEntity call() throws Exception {
        // Each call opens a new cursor on the same statement, so every emission reflects the table
        // as it stands at that moment.
        final Cursor _cursor = dao.database.query(this.statement);
        try {
            final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
            final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
            final ListSortEntity _result;
            // Only the first row counts. No row yields null, which the flow passes on as it is.
            if (_cursor.moveToFirst()) {
                final String _tmpSortBy;
                if (_cursor.isNull(_cursorIndexOfSortBy)) {
                    _tmpSortBy = null;
                } else {
                    _tmpSortBy = _cursor.getString(_cursorIndexOfSortBy);
                }
                final String _tmpListType;
                if (_cursor.isNull(_cursorIndexOfListType)) {
                    _tmpListType = null;
                } else {
                    _tmpListType = _cursor.getString(_cursorIndexOfListType);
                }
                final String _tmpResourceType;
                if (_cursor.isNull(_cursorIndexOfResourceType)) {
                    _tmpResourceType = null;
                } else {
                    _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
                }
                _result = new ListSortEntity(_tmpSortBy,_tmpListType,_tmpResourceType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Hands the statement back to Room's pool once nothing references this callable any longer and
     * it is collected. call() must not do this itself, because the flow may run it again.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
