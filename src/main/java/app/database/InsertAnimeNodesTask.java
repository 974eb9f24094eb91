package app.database;

import c9.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes the whole node list inside one c()/n()/k() bracket. n() is reached only after every item
 * is written, and k() always runs.
 */
public final class InsertAnimeNodesTask implements Callable {
    public final AnimeNodeDaoImpl dao;
    public final List nodes;

    public InsertAnimeNodesTask(AnimeNodeDaoImpl animeNodeDaoImpl, ArrayList list) {
        this.dao = animeNodeDaoImpl;
        this.nodes = list;
    }

    @Override
    public final Object call() {
        this.dao.__db.c();
        try {
            this.dao.__insertionAdapterOfMalAnimeNodeEntity.f(this.nodes);
            this.dao.__db.n();
            return k_2.a;
        } finally {
            this.dao.__db.k();
        }
    }
}
