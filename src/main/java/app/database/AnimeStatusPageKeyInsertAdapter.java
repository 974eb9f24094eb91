/*
 * Turns AnimeListStatusRemotePageKeys objects into table rows. Room compiles the insert once, then
 * calls bind for each entity to fill the four placeholders in the same column order the SQL lists
 * them.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.AnimeListStatusRemotePageKeys;

public final class AnimeStatusPageKeyInsertAdapter extends EntityInsertionAdapter {
    public AnimeStatusPageKeyInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes with a stored one on a unique constraint replaces it
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `AnimeListStatusRemotePageKeys` (`statusId`,`status`,`prevPage`,`nextPage`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entityItem) {
        final AnimeListStatusRemotePageKeys book = (AnimeListStatusRemotePageKeys) entityItem;
        // statusId is bound with no null check. The three fields below may be null and are bound
        // as SQL NULL in that case.
        statement.bindLong(1, book.statusId);
        if (book.status == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, book.status);
        }
        // The page numbers are checked for null first because passing a null Integer to bindLong
        // would throw on unboxing.
        if (book.prevPage == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, book.prevPage);
        }
        if (book.nextPage == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, book.nextPage);
        }
    }
}
