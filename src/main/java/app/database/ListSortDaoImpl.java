package app.database;

import app.cache.entity.ListSortEntity;

import java.util.concurrent.Callable;

public final class ListSortDaoImpl implements NodeSource {
    public final j4.m_2 database;
    public final ListSortInsertAdapter insertListSortAdapter;

    public ListSortDaoImpl(final j4.m_2 database) {
        this.database = database;
        this.insertListSortAdapter = new ListSortInsertAdapter(database);
    }

    /**
     * The row is written with INSERT OR REPLACE. Saving again under a conflicting key overwrites
     * the stored sort instead of adding a second row.
     */
    @Override
    public Object insertListSort(ListSortEntity listSortEntity, g9.d_2<? super c9.k_2> continuation) {
        return b1.c_2.j(database, new Callable<c9.k_2>() {
            @Override
            public c9.k_2 call() throws Exception {
                database.c();
                try {
                    insertListSortAdapter.e(listSortEntity);
                    database.n();
                    return c9.k_2.a;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    /**
     * Only the first row matching both list type and resource type is read. When none match, the
     * value is null.
     */
    @Override
    public aa.p0_2 getListSort(String listType, String resourceType) {
        String query = "SELECT * FROM list_sort_table WHERE list_type = ? AND resource_type = ?";
        j4.r_2 stmt = j4.r_2.g(2, query);
        if (listType == null)
            stmt.v(1);
        else stmt.m(1, listType);
        stmt.m(2, resourceType);
        final j4.m_2 db = this.database;
        // Names list_sort_table, the only table this query reads.
        final String[] tableNames = {"list_sort_table"};
        final ListSortQuery callable = new ListSortQuery(this,stmt);
        final j4.b_2 flowBlock = new j4.b_2(false, db, tableNames, callable, null);
        return new aa.p0_2<>(flowBlock);
    }
}
