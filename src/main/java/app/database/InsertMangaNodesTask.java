package app.database;

import c9.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes the whole list inside one c()/n()/k() bracket. k() runs in finally, and n() runs only
 * when the insert returns.
 */
public final class InsertMangaNodesTask implements Callable {
    public final MangaNodeDaoImpl dao;
    public final List items;

    public InsertMangaNodesTask(MangaNodeDaoImpl mangaNodeDaoImpl, ArrayList list) {
        this.dao = mangaNodeDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        this.dao.__db.c();
        try {
            this.dao.__insertionAdapterOfMalMangaNodeEntity.f(this.items);
            this.dao.__db.n();
            return k_2.a;
        } finally {
            this.dao.__db.k();
        }
    }
}
