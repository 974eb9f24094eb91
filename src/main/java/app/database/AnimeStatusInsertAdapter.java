/*
 * Turns an AnimeListStatusEntity into the parameters of Room's insert statement for
 * Anime_List_Status_Table, and is used by ListStatusDaoImpl.saveEntry through its shared
 * insertAnimeAdapter. createQuery supplies the SQL, and bind fills its ten placeholders in the
 * column order that the SQL lists.
 */
package app.database;

import app.cache.entity.AnimeListStatusEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnimeStatusInsertAdapter extends EntityInsertionAdapter {
    public AnimeStatusInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE deletes any existing row whose key collides and writes the new one in
        // its place. nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been saved
        // yet lets SQLite assign the id instead of writing row 0.
        return "INSERT OR REPLACE INTO `Anime_List_Status_Table` (`id`,`anime_mal_id`,`list_status`,`score`,`num_episodes_watched`,`is_rewatching`,`updated_at`,`start_date`,`finish_date`,`cache_last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement value, Object p) {
        final AnimeListStatusEntity _entity = (AnimeListStatusEntity)p;
        // Parameter indexes are 1-based and must stay in step with the column list in createQuery.
        // Inserting a column there means shifting every later index here.
        value.bindLong(1, _entity.id);
        value.bindLong(2, _entity.animeMalId);
        if (_entity.listStatus == null) {
            value.bindNull(3);
        } else {
            value.bindString(3, _entity.listStatus);
        }
        value.bindLong(4, _entity.score);
        value.bindLong(5, _entity.numEpisodesWatched);
        final int _tmp;
        // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
        _tmp = _entity.isRewatching ? 1 : 0;
        value.bindLong(6, _tmp);
        if (_entity.updatedAt == null) {
            value.bindNull(7);
        } else {
            value.bindString(7, _entity.updatedAt);
        }
        if (_entity.startDate == null) {
            value.bindNull(8);
        } else {
            value.bindString(8, _entity.startDate);
        }
        if (_entity.finishDate == null) {
            value.bindNull(9);
        } else {
            value.bindString(9, _entity.finishDate);
        }
        value.bindLong(10, _entity.cacheLastUpdated);
    }
}
