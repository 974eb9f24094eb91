/*
 * Turns a ListSortEntity into the parameters of the INSERT OR REPLACE statement for
 * list_sort_table, which ListSortDaoImpl.saveSession runs through its shared adapter.
 */
package app.database;

import app.cache.entity.ListSortEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ListSortInsertAdapter extends EntityInsertionAdapter {
   public ListSortInsertAdapter(RoomDatabase database) {
       super(database);
   }

    @Override
    public final String createQuery() {
        // No id column is written. A new row that collides with an existing key replaces it, so
        // saving again for the same key overwrites the stored sort_by.
        String query = "INSERT OR REPLACE INTO `list_sort_table` (`sort_by`,`list_type`,`resource_type`) VALUES (?,?,?)";
        return query;
    }

    @Override
    public final void bind(SupportSQLiteStatement value, Object p) {
        final ListSortEntity _entity = (ListSortEntity)p;
        // Each text field is bound as SQL NULL when it is null, in the placeholder order sort_by,
        // list_type, resource_type.
        if (_entity.sortBy == null) {
            value.bindNull(1);
        } else {
            value.bindString(1, _entity.sortBy);
        }
        if (_entity.listType == null) {
            value.bindNull(2);
        } else {
            value.bindString(2, _entity.listType);
        }
        if (_entity.resourceType == null) {
            value.bindNull(3);
        } else {
            value.bindString(3, _entity.resourceType);
        }
    }
}
