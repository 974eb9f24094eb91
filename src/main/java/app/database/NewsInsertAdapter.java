/*
 * Converts Chapter objects into rows of News_Table. Room prepares the insert once and calls bind
 * per entity to fill the seven placeholders. The six text fields are bound in column order and may
 * be NULL; id comes last.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.Chapter;

public final class NewsInsertAdapter extends EntityInsertionAdapter {
    public NewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and any other id unchanged, so id 0 goes in as
        // NULL while id 7 goes in as 7. OR REPLACE lets a row that clashes on a unique constraint
        // replace the stored one.
        return "INSERT OR REPLACE INTO `News_Table` (`title`,`image_url`,`article_url`,`article_text`,`date_time`,`by_author`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entityItem) {
        final Chapter entity = (Chapter) entityItem;
        // Each text field is null-checked, because bindString refuses a null value; a null field
        // is bound as SQL NULL.
        if (entity.title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.title);
        }
        if (entity.imageUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.imageUrl);
        }
        if (entity.articleUrl == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.articleUrl);
        }
        if (entity.articleText == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.articleText);
        }
        if (entity.dateTime == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.dateTime);
        }
        if (entity.byAuthor == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.byAuthor);
        }
        // id is bound as-is; the nullif in the SQL, not this code, decides that 0 becomes NULL.
        statement.bindLong(7, entity.id);
    }
}
