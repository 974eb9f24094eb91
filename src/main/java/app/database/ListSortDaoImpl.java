/*
 * Stores and watches the sort choice kept for each list type and resource type in list_sort_table.
 * saveSession writes one ListSortEntity inside a transaction through the shared
 * ListSortInsertAdapter. openSession returns a Flow that ListSortQuery refills whenever the table
 * changes. deleteAll clears the table.
 */
package app.database;

import app.cache.entity.ListSortEntity;

import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ListSortDaoImpl implements NodeSource {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every saveSession call.
     */
    public final ListSortInsertAdapter insertListSortAdapter;

    public ListSortDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertListSortAdapter = new ListSortInsertAdapter(database);
    }

    @Override
    public Object saveSession(ListSortEntity listSortEntity, Continuation<? super Unit> continuation) {
        // The true flag puts the work on Room's transaction dispatcher. The explicit begin,
        // setTransactionSuccessful and end still commit only when insert returns normally, and
        // roll back if it throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertListSortAdapter.insert(listSortEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<ListSortEntity> openSession(String listType, String resourceType) {
        String query = "SELECT * FROM list_sort_table WHERE list_type = ? AND resource_type = ?";
        // Two placeholders are bound in order: list_type first, then resource_type.
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(query, 2);
        // A null listType is bound as SQL NULL. Since `=` never matches NULL, such a query finds
        // no row and the flow emits null.
        if (listType == null)
            stmt.bindNull(1);
        else stmt.bindString(1, listType);
        stmt.bindString(2, resourceType);
        final RoomDatabase db = this.database;
        final String[] tableNames = {"list_sort_table"};
        final ListSortQuery callable = new ListSortQuery(this,stmt);
        // createFlow runs ListSortQuery again each time list_sort_table is written, and false
        // means each read is not wrapped in a transaction. Because the same bound statement serves
        // every run, it is not released here.
        return CoroutinesRoom.createFlow(db, false, tableNames, callable);
    }

    // Every row of list_sort_table (the settings' log out); returns how many were removed.
    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        return WholeTableDelete.run(database, "DELETE FROM list_sort_table", continuation);
    }
}
