/*
 * Writes a list of anime nodes through AnimeNodeDaoImpl's shared adapter in a single transaction,
 * and storeSeries runs it through CoroutinesRoom. The commit comes only after the last element, so
 * a failure on the second of five nodes leaves none stored.
 */
package app.database;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertAnimeNodesTask implements Callable {
    public final AnimeNodeDaoImpl dao;
    public final List nodes;

    public InsertAnimeNodesTask(AnimeNodeDaoImpl animeNodeDaoImpl, ArrayList list) {
        this.dao = animeNodeDaoImpl;
        this.nodes = list;
    }

    @Override
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfMalAnimeNodeEntity.insert(this.nodes);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
