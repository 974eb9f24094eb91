package app.database;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts a whole schedule list for EntityListDao inside one c()/k() bracket.
 */
public final class AnimeScheduleInsertCallable implements Callable {
    public final EntityListDao dao;
    public final List schedules;

    @Override
    public final Object call() {
        this.dao.database.c();

        try {
            this.dao.insertAdapter.f(this.schedules);
            // Reached only if f() finished without throwing. k() runs either way.
            this.dao.database.n();
            return c9.k_2.a;
        } finally {
            this.dao.database.k();
        }

    }

    public AnimeScheduleInsertCallable(EntityListDao dao, ArrayList schedules) {
        this.dao = dao;
        this.schedules = schedules;
    }
}
