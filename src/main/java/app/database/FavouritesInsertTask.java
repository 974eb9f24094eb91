/*
 * Callable that writes a list of entities through the owning ListStatusDaoImpl's
 * insertAnimeAdapter in one database transaction and returns Unit.
 */
package app.database;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Despite the name, this inserts the whole list through the owner's insertAnimeAdapter inside one
 * c()/k() bracket.
 */
public final class FavouritesInsertTask implements Callable {
    public final ListStatusDaoImpl owner;
    public final List items;

    public FavouritesInsertTask(ListStatusDaoImpl listStatusDaoImpl, ArrayList arrayList) {
        this.owner = listStatusDaoImpl;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls back the whole list, not just the failing item.
        this.owner.database.beginTransaction();
        try {
            this.owner.insertAnimeAdapter.insert(this.items);
            this.owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.owner.database.endTransaction();
        }
    }
}
