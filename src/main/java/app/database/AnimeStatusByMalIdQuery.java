/*
 * Reads at most one row of Anime_List_Status_Table into an AnimeListStatusEntity, as the callable
 * that ListStatusDaoImpl.findFirst hands to CoroutinesRoom.execute. The caller acquires and binds
 * the statement. call() runs it on the dao's database, copies the first row if there is one and
 * returns null otherwise. The cursor and the statement are both freed in the finally block, so an
 * instance must not be called a second time.
 */
package app.database;

import android.database.Cursor;

import app.cache.entity.AnimeListStatusEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class AnimeStatusByMalIdQuery implements Callable<AnimeListStatusEntity> {
    public final ListStatusDaoImpl dao;
    /**
     * Owned by this object once it is constructed: call() releases it back to Room's query pool,
     * so the caller must neither reuse nor release it.
     */
    public final RoomSQLiteQuery statement;
    public AnimeStatusByMalIdQuery(ListStatusDaoImpl dao, RoomSQLiteQuery statement){
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public AnimeListStatusEntity call() throws Exception {
        // The query goes through the dao's RoomDatabase, the same database the dao's inserts and
        // deletes write to.
        final Cursor _cursor = dao.database.query(statement);
        try {
            // Each column index is looked up by name once, before any row is read. If a column is
            // missing, getColumnIndexOrThrow throws IllegalArgumentException rather than letting a
            // field be read from the wrong position.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAnimeMalId = CursorUtil.getColumnIndexOrThrow(_cursor, "anime_mal_id");
            final int _cursorIndexOfListStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "list_status");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfNumEpisodesWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "num_episodes_watched");
            final int _cursorIndexOfIsRewatching = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rewatching");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_date");
            final int _cursorIndexOfCacheLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_last_updated");
            final AnimeListStatusEntity _result;
            // Only the first row is used and any further matches are ignored. An empty result
            // leaves _result null, which is what the suspend caller receives.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAnimeMalId;
                _tmpAnimeMalId = _cursor.getInt(_cursorIndexOfAnimeMalId);
                final String _tmpListStatus;
                // Text columns are checked for SQL NULL so that a stored null stays null. The
                // numeric columns are read straight with getInt or getLong, which give 0 for NULL.
                if(_cursor.isNull(_cursorIndexOfListStatus)) {
                    _tmpListStatus = null;
                } else {
                    _tmpListStatus = _cursor.getString(_cursorIndexOfListStatus);
                }
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                final int _tmpNumEpisodesWatched;
                _tmpNumEpisodesWatched = _cursor.getInt(_cursorIndexOfNumEpisodesWatched);
                final boolean _tmpIsRewatching;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRewatching);
                // is_rewatching is stored as an integer: 0 reads as false, and any other value,
                // such as the 1 that AnimeStatusInsertAdapter writes, reads as true.
                _tmpIsRewatching = _tmp != 0;
                final String _tmpUpdatedAt;
                if(_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final String _tmpStartDate;
                if(_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpFinishDate;
                if(_cursor.isNull(_cursorIndexOfFinishDate)) {
                    _tmpFinishDate = null;
                } else {
                    _tmpFinishDate = _cursor.getString(_cursorIndexOfFinishDate);
                }
                final long _tmpCacheLastUpdated;
                _tmpCacheLastUpdated = _cursor.getLong(_cursorIndexOfCacheLastUpdated);
                // The arguments must follow the order of the entity constructor's parameters.
                // Swapping two int arguments, such as score and episodes watched, would compile
                // and silently store the wrong values.
                _result = new AnimeListStatusEntity(_tmpId,_tmpAnimeMalId,_tmpListStatus,_tmpScore,_tmpNumEpisodesWatched,_tmpIsRewatching,_tmpUpdatedAt,_tmpStartDate,_tmpFinishDate,_tmpCacheLastUpdated);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This runs on every path, including a failed column lookup, so the cursor is closed
            // and the statement goes back to the pool even when call() throws.
            _cursor.close();
            statement.release();
        }
    }
}
