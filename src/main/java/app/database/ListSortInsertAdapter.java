package app.database;

import app.cache.entity.ListSortEntity;

public final class ListSortInsertAdapter extends j4.h {
   public ListSortInsertAdapter(j4.m_2 database) {
       super(database);
   }

    @Override
    public final String b() {
        // A row that conflicts on a unique key is replaced, not duplicated or rejected.
        String query = "INSERT OR REPLACE INTO `list_sort_table` (`sort_by`,`list_type`,`resource_type`) VALUES (?,?,?)";
        return query;
    }

    @Override
    public final void d(o4.f_2 value, Object p) {
        final ListSortEntity _entity = (ListSortEntity)p;
        if (_entity.sortBy == null) {
            value.v(1);
        } else {
            value.m(1, _entity.sortBy);
        }
        if (_entity.listType == null) {
            value.v(2);
        } else {
            value.m(2, _entity.listType);
        }
        if (_entity.resourceType == null) {
            value.v(3);
        } else {
            value.m(3, _entity.resourceType);
        }
    }
}
