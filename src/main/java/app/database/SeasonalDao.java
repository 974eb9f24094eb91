/*
 * Data-access object for Seasonal_Table. It reads the rows for one season and year joined with
 * mal_anime_nodes, stores one ProgressEntry, and clears the table. Each operation returns through
 * CoroutinesRoom.execute, with the single write going through SeasonalInsertCallable and the
 * insert adapter built in the constructor.
 */
package app.database;

import android.os.CancellationSignal;

import app.cache.entity.ProgressEntry;
import converters.MalConverters;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

public final class SeasonalDao implements ProgressStore {

    public MalConverters jsonConverters;

    public final RoomDatabase database;

    public final SeasonalInsertAdapter insertAdapter;


    public SeasonalDao(RoomDatabase database) {

        this.database = database;
        this.insertAdapter = new SeasonalInsertAdapter(this.database);
        new AtomicBoolean(false);
    }



    @Override
    public final Object updateProgress(final int year, final String season, Continuation continuation) {

        // The season is matched with LIKE and the year exactly. 2 is the placeholder count, and
        // the values are bound below in order: 1 season, 2 year.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Seasonal_Table JOIN mal_anime_nodes ON Seasonal_Table.mal_id = mal_anime_nodes.mal_id WHERE Seasonal_Table.season LIKE ? AND Seasonal_Table.year = ?", 2);


        statement.bindString(1, season);
        statement.bindLong(2, year);

        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AnimeListQuery(this, statement), continuation);
    }

    @Override
    public final Object saveProgress(final ProgressEntry entry, Continuation continuation) {


        // true runs this single insert as a write, and the callable opens and closes its own
        // transaction around it.
        return CoroutinesRoom.execute(this.database, true, new SeasonalInsertCallable(this, entry), continuation);
    }

    // Every row of Seasonal_Table (the settings' log out); returns how many were removed.
    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        return WholeTableDelete.run(database, "DELETE FROM Seasonal_Table", continuation);
    }
}
