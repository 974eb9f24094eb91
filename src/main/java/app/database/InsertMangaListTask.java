package app.database;

import c9.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes all items through ListStatusDaoImpl's __insertionAdapter inside one c()/n()/k() bracket.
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
        this.database.__db.c();
        try {
            this.database.__insertionAdapter.f(this.items);
            this.database.__db.n();
            return k_2.a;
        } finally {
            this.database.__db.k();
        }
    }
}
