/*
 * Writes ChapterItem objects as rows of MangaListStatusRemotePageKeys. Room compiles the insert
 * once and calls bind for each item to fill statusId, status, prevPage and nextPage in that order.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.ChapterItem;

public final class MangaStatusPageKeyInsertAdapter extends EntityInsertionAdapter {
    public MangaStatusPageKeyInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes with a stored one on a unique constraint overwrite
        // it instead of failing the insert.
        return "INSERT OR REPLACE INTO `MangaListStatusRemotePageKeys` (`statusId`,`status`,`prevPage`,`nextPage`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entityItem) {
        final ChapterItem chapter = (ChapterItem) entityItem;
        statement.bindLong(1, chapter.statusId);
        if (chapter.status == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, chapter.status);
        }
        // A null page number is bound as NULL, because unboxing it for bindLong would throw.
        if (chapter.prevPage == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, chapter.prevPage);
        }
        if (chapter.nextPage == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, chapter.nextPage);
        }
    }
}
