package app.database;

import android.os.CancellationSignal;

import app.cache.entity.ProgressEntry;
import app.converters.ListMetaDao;
import app.homefeed.SeasonalAnimesSaverCoroutine;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes Seasonal_Table rows. Reads are joined with mal_anime_nodes on mal_id.
 */
public final class SeasonalDao implements ProgressStore {

    public ListMetaDao serializer;

    public final j4.m_2 database;

    public final SeasonalInsertAdapter insertAdapter;


    public SeasonalDao(j4.m_2 database) {

        this.database = database;
        this.insertAdapter = new SeasonalInsertAdapter(this.database);
        new AtomicBoolean(false);
    }



    @Override
    public final Object updateProgress(final int year, final String season, g9.d_2 continuation) {

        // Slot 1 is season, matched with LIKE, and slot 2 is year, matched exactly; the binds
        // below must keep that order. The inner join drops seasonal rows that have no
        // mal_anime_nodes match.
        j4.r_2 statement = j4.r_2.g(2, "SELECT * FROM Seasonal_Table JOIN mal_anime_nodes ON Seasonal_Table.mal_id = mal_anime_nodes.mal_id WHERE Seasonal_Table.season LIKE ? AND Seasonal_Table.year = ?");


        statement.m(1, season);
        statement.D(year, 2);

        return b1.c_2.i(this.database, new CancellationSignal(), new AnimeListQuery(this, statement), continuation);
    }

    @Override
    public final Object saveProgress(final ProgressEntry entry, SeasonalAnimesSaverCoroutine continuation) {


        return b1.c_2.j(this.database, new SeasonalInsertCallable(this, entry), continuation);
    }
}
