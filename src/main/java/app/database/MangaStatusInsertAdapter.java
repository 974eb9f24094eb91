/*
 * Turns a MalUserAnimeListEntity into the eleven parameters of Room's insert statement for
 * Manga_List_Status_Table, used by ListStatusDaoImpl.saveNode through insertMangaAdapter.
 * createQuery supplies the SQL, and bind fills the placeholders in the column order listed there.
 */
package app.database;

import app.cache.entity.MalUserAnimeListEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MangaStatusInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        final MalUserAnimeListEntity _entity = (MalUserAnimeListEntity)value;
        // Indexes are 1-based and must match the column list in createQuery. Id 0 is turned into
        // NULL by nullif in the SQL.
        statement.bindLong(1, _entity.id);
        statement.bindLong(2, _entity.mangaMalId);
        if (_entity.listStatus == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _entity.listStatus);
        }
        statement.bindLong(4, _entity.score);
        statement.bindLong(5, _entity.numChaptersRead);
        statement.bindLong(6, _entity.numVolumesRead);
        final int _tmp;
        // Stored as 1 or 0; readers accept any non-zero value as true.
        _tmp = _entity.isRereading ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (_entity.updatedAt == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, _entity.updatedAt);
        }
        if (_entity.startDate == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, _entity.startDate);
        }
        if (_entity.finishDate == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, _entity.finishDate);
        }
        statement.bindLong(11, _entity.cacheLastUpdated);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE swaps out a row whose key collides. nullif(?, 0) makes an id of 0
        // NULL, so SQLite assigns the id for a new row instead of writing row 0.
        return "INSERT OR REPLACE INTO `Manga_List_Status_Table` (`id`,`manga_mal_id`,`list_status`,`score`,`num_chapters_read`,`num_volumes_read`,`is_rereading`,`updated_at`,`start_date`,`finish_date`,`cache_last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    public MangaStatusInsertAdapter(RoomDatabase db) {
        super(db);
    }
}
