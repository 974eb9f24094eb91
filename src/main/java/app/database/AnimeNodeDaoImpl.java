/*
 * Writes anime node entities into the Mal_Anime_Nodes table through Room, as a batch or one at a
 * time, and clears that table. The constructor builds one insertion adapter holding the INSERT OR
 * REPLACE statement; its bind fills ten values from an entity, turning the picture and season
 * objects into text with a lazily fetched MalConverters. storeSeries hands a batch to
 * InsertAnimeNodesTask, while saveSeriesItem uses an inline task. Both run on Room's transaction
 * executor inside a transaction that commits only if every insert succeeds.
 */
package app.database;

import app.cache.entity.MalAnimeNodeEntity;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import com.evdarex.rockmal.model.mal.MainPicture;
import com.evdarex.rockmal.model.mal.StartSeason;
import converters.MalConverters;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each method returns what CoroutinesRoom.execute returns, which suspends the caller until the
 * database work has run.
 */
public final class AnimeNodeDaoImpl implements SeriesSink {
    /**
     * Null until the first bind, then set once under the dao's lock and reused by every later
     * bind.
     */
    public MalConverters listMetaDao;
    public final RoomDatabase __db;
    /**
     * Read directly by InsertAnimeNodesTask as well as by saveSeriesItem, so both paths bind the
     * same way.
     */
    public final EntityInsertionAdapter __insertionAdapterOfMalAnimeNodeEntity;

    public AnimeNodeDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMalAnimeNodeEntity = new EntityInsertionAdapter(roomDatabase) {
            // Binds the entity in the column order of the INSERT statement below.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                MalAnimeNodeEntity malAnimeNodeEntity = (MalAnimeNodeEntity) obj;
                // Parameter indexes are 1-based and must match the column list in b(): 1 is mal_id
                // and 10 is last_updated.
                statement.bindLong(1, malAnimeNodeEntity.malId);
                String str = malAnimeNodeEntity.title;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                // The type converter is fetched lazily from the database once.
                AnimeNodeDaoImpl animeNodeDaoImpl = AnimeNodeDaoImpl.this;
                MalConverters listMetaDao;
                // Locking on the dao stops two threads that bind at once from each fetching the
                // converter; once the field is set, later binds only read it.
                synchronized (animeNodeDaoImpl) {
                    if (animeNodeDaoImpl.listMetaDao == null) {
                        animeNodeDaoImpl.listMetaDao = animeNodeDaoImpl.__db.getTypeConverter(MalConverters.class);
                    }
                    listMetaDao = animeNodeDaoImpl.listMetaDao;
                }
                MainPicture mainPicture = malAnimeNodeEntity.mainPicture;
                String json = listMetaDao.fromMainPicture(mainPicture);
                if (json == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json);
                }
                // The check is repeated here; with the field already set, this block only rereads
                // the same converter.
                AnimeNodeDaoImpl animeNodeDaoImpl2 = AnimeNodeDaoImpl.this;
                synchronized (animeNodeDaoImpl2) {
                    if (animeNodeDaoImpl2.listMetaDao == null) {
                        animeNodeDaoImpl2.listMetaDao = animeNodeDaoImpl2.__db.getTypeConverter(MalConverters.class);
                    }
                    listMetaDao = animeNodeDaoImpl2.listMetaDao;
                }
                StartSeason startSeason = malAnimeNodeEntity.startSeason;
                statement.bindString(4, listMetaDao.fromStartSeason(startSeason));
                Integer num = malAnimeNodeEntity.numEpisodes;
                if (num == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, num.intValue());
                }
                Integer num2 = malAnimeNodeEntity.numListUsers;
                if (num2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, num2.intValue());
                }
                String str3 = malAnimeNodeEntity.mediaType;
                if (str3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str3);
                }
                String str4 = malAnimeNodeEntity.status;
                if (str4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str4);
                }
                // The float is widened to double for bindDouble: 0.1f is stored as
                // 0.10000000149011612 and reads back as 0.1f through getFloat.
                Float f4 = malAnimeNodeEntity.mean;
                if (f4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, f4.floatValue());
                }
                // lastUpdated is a primitive, so this adapter never writes NULL into last_updated.
                statement.bindLong(10, malAnimeNodeEntity.lastUpdated);
            }

            @Override
            public final String createQuery() {
                // With OR REPLACE, a row that clashes with an existing unique key replaces that
                // row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `Mal_Anime_Nodes` (`mal_id`,`title`,`main_picture`,`start_season`,`num_episodes`,`num_list_users`,`media_type`,`status`,`mean`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public final Object storeSeries(ArrayList arrayList, Continuation continuation) {
        // true selects Room's transaction executor. The task commits only after the last insert,
        // so if the third of three nodes fails, none is stored.
        return CoroutinesRoom.execute(this.__db, true, new InsertAnimeNodesTask(this, arrayList), continuation);
    }

    @Override
    public final Object saveSeriesItem(final MalAnimeNodeEntity malAnimeNodeEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public final Object call() {
                // endTransaction in finally commits only when setTransactionSuccessful has run; an
                // exception from insert skips that step, so the row is rolled back and the
                // exception reaches the caller.
                AnimeNodeDaoImpl.this.__db.beginTransaction();
                try {
                    AnimeNodeDaoImpl.this.__insertionAdapterOfMalAnimeNodeEntity.insert(malAnimeNodeEntity);
                    AnimeNodeDaoImpl.this.__db.setTransactionSuccessful();
                    // The suspend function returns Unit, so the continuation receives
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                } finally {
                    AnimeNodeDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    // Every row of Mal_Anime_Nodes (the settings' log out); returns how many were removed.
    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        return WholeTableDelete.run(__db, "DELETE FROM Mal_Anime_Nodes", continuation);
    }
}
