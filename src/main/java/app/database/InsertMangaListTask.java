/*
 * A Callable that stores a batch of manga list entries in the database held by ListStatusDaoImpl
 * and returns Unit once the whole batch is committed. An exception from any item propagates after
 * the transaction ends uncommitted, so no item of that batch stays stored.
 */
package app.database;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes all items through ListStatusDaoImpl's insertMangaAdapter inside one c()/n()/k() bracket.
 * n() runs only on success.
 */
public final class InsertMangaListTask implements Callable {
    public final ListStatusDaoImpl database;
    public final List items;

    public InsertMangaListTask(ListStatusDaoImpl listStatusDaoImpl, ArrayList list) {
        this.database = listStatusDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        this.database.database.beginTransaction();
        try {
            this.database.insertMangaAdapter.insert(this.items);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
