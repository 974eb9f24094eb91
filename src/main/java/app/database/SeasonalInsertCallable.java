/*
 * Stores one ProgressEntry in its own transaction through the dao's insert adapter and returns
 * Unit; a throw before setTransactionSuccessful makes endTransaction roll the insert back.
 */
package app.database;

import app.cache.entity.ProgressEntry;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class SeasonalInsertCallable implements Callable {
    public final SeasonalDao dao;
    public final ProgressEntry entry;

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();

        try {
            this.dao.insertAdapter.insert(this.entry);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }

    }

    public SeasonalInsertCallable(SeasonalDao dao, ProgressEntry entry) {
        this.dao = dao;
        this.entry = entry;
    }
}
