package app.database;

import app.cache.entity.ProgressEntry;

import java.util.concurrent.Callable;

/**
 * Writes one ProgressEntry. n() runs only after e() returns, while k() always runs in finally.
 */
public final class SeasonalInsertCallable implements Callable {
    public final SeasonalDao dao;
    public final ProgressEntry entry;

    @Override
    public final Object call() {
        this.dao.database.c();

        try {
            this.dao.insertAdapter.e(this.entry);
            this.dao.database.n();
            return c9.k_2.a;
        } finally {
            this.dao.database.k();
        }

    }

    public SeasonalInsertCallable(SeasonalDao dao, ProgressEntry entry) {
        this.dao = dao;
        this.entry = entry;
    }
}
