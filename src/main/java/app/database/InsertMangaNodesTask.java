/*
 * Inserts a batch of manga nodes through MangaNodeDaoImpl's adapter inside one transaction, and
 * storeProgress runs it on Room's executor. If any element throws, the transaction is never marked
 * successful and the whole batch is rolled back.
 */
package app.database;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertMangaNodesTask implements Callable {
    public final MangaNodeDaoImpl dao;
    public final List items;

    public InsertMangaNodesTask(MangaNodeDaoImpl mangaNodeDaoImpl, ArrayList list) {
        this.dao = mangaNodeDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfMalMangaNodeEntity.insert(this.items);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
