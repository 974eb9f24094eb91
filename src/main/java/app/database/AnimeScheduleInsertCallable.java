/*
 * Inserts a list of schedule entries through the dao's insert adapter in one transaction and
 * returns Unit, doing the same work that saveTagList does inline.
 */
package app.database;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Inserts a whole schedule list for AnimeScheduleDao inside one c()/k() bracket.
 */
public final class AnimeScheduleInsertCallable implements Callable {
    public final AnimeScheduleDao dao;
    public final List schedules;

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();

        try {
            this.dao.insertAdapter.insert(this.schedules);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs after the return or after a throw, and commits only if setTransactionSuccessful
            // was reached.
            this.dao.database.endTransaction();
        }

    }

    public AnimeScheduleInsertCallable(AnimeScheduleDao dao, ArrayList schedules) {
        this.dao = dao;
        this.schedules = schedules;
    }
}
