/*
 * Reads at most one row of Manga_List_Status_Table into a MalUserAnimeListEntity, as the callable
 * that ListStatusDaoImpl.findByName passes to CoroutinesRoom.execute. The statement arrives
 * already bound. call() runs it once, copies the first row if any and returns null for an empty
 * result. Because the cursor is closed and the statement released in finally, each instance
 * supports exactly one call.
 */
package app.database;

import android.database.Cursor;

import app.cache.entity.MalUserAnimeListEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class MangaStatusByMalIdQuery implements Callable<MalUserAnimeListEntity> {
    public final ListStatusDaoImpl dao;
    /**
     * After construction this object owns the statement and releases it at the end of call(), so
     * the caller must not touch it again.
     */
    public final RoomSQLiteQuery statement;

    public MangaStatusByMalIdQuery(ListStatusDaoImpl daoImpl, RoomSQLiteQuery statement){
        this.dao = daoImpl;
        this.statement = statement;
    }
    @Override
    public MalUserAnimeListEntity call() throws Exception {
        // Queries through the dao's database, the same one the manga insert adapter writes to.
        final Cursor _cursor = dao.database.query(this.statement);
        try {
            // Every column index is resolved by name before a row is read. A renamed or missing
            // column fails at once with IllegalArgumentException instead of mapping a wrong value.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMangaMalId = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_mal_id");
            final int _cursorIndexOfListStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "list_status");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfNumChaptersRead = CursorUtil.getColumnIndexOrThrow(_cursor, "num_chapters_read");
            final int _cursorIndexOfNumVolumesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "num_volumes_read");
            final int _cursorIndexOfIsRereading = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rereading");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_date");
            final int _cursorIndexOfCacheLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_last_updated");
            final MalUserAnimeListEntity _result;
            // A result with several rows still yields only the first. No rows yields null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpMangaMalId;
                _tmpMangaMalId = _cursor.getInt(_cursorIndexOfMangaMalId);
                final String _tmpListStatus;
                // Only the text columns are tested for NULL. The int and long columns are read
                // directly, so a NULL there arrives as 0.
                if (_cursor.isNull(_cursorIndexOfListStatus)) {
                    _tmpListStatus = null;
                } else {
                    _tmpListStatus = _cursor.getString(_cursorIndexOfListStatus);
                }
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                final int _tmpNumChaptersRead;
                _tmpNumChaptersRead = _cursor.getInt(_cursorIndexOfNumChaptersRead);
                final int _tmpNumVolumesRead;
                _tmpNumVolumesRead = _cursor.getInt(_cursorIndexOfNumVolumesRead);
                final boolean _tmpIsRereading;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRereading);
                // is_rereading is stored as an integer: 0 is false, and any other value is true.
                _tmpIsRereading = _tmp != 0;
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpFinishDate;
                if (_cursor.isNull(_cursorIndexOfFinishDate)) {
                    _tmpFinishDate = null;
                } else {
                    _tmpFinishDate = _cursor.getString(_cursorIndexOfFinishDate);
                }
                final long _tmpCacheLastUpdated;
                _tmpCacheLastUpdated = _cursor.getLong(_cursorIndexOfCacheLastUpdated);
                // The order matters: chapters read precedes volumes read, and both are ints, so
                // swapping them would compile and give wrong counts.
                _result = new MalUserAnimeListEntity(_tmpId,_tmpMangaMalId,_tmpListStatus,_tmpScore,_tmpNumChaptersRead,_tmpNumVolumesRead,_tmpIsRereading,_tmpUpdatedAt,_tmpStartDate,_tmpFinishDate,_tmpCacheLastUpdated);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Runs even when a column lookup throws, so no cursor is left open and the statement
            // always returns to Room's pool.
            statement.release();
        }
    }
}
