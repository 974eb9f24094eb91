package app.database;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes the whole list of anime details inside one transaction, which is committed only when
 * every item is written.
 */
public final class InsertAllCallable implements Callable {
    public final JikanAnimeDetailsDao_Impl dao;
    public final List items;

    public InsertAllCallable(JikanAnimeDetailsDao_Impl jikanAnimeDetailsDao, ArrayList list) {
        this.dao = jikanAnimeDetailsDao;
        this.items = list;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.items);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
