/*
 * Writes manga node entities into the Mal_Manga_Nodes table with Room and can clear that table.
 * The constructor builds a single insertion adapter whose INSERT OR REPLACE takes ten values; bind
 * fills them from a MalMangaNodeEntity, turning its picture into text through a MalConverters
 * fetched lazily from the database. storeProgress passes a batch to InsertMangaNodesTask, and
 * saveProgressItem writes one entity in an inline task. Each runs in its own transaction on Room's
 * transaction executor.
 */
package app.database;

import app.cache.entity.MalMangaNodeEntity;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import com.evdarex.rockmal.model.mal.MainPicture;
import converters.MalConverters;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each method returns what CoroutinesRoom.execute returns, suspending until the database work is
 * done.
 */
public final class MangaNodeDaoImpl implements ProgressSink {
    /**
     * Null before the first bind; it is then set once under the dao's lock and reused.
     */
    public MalConverters listMetaDao;
    public final RoomDatabase __db;
    /**
     * InsertMangaNodesTask reaches this adapter directly, and saveProgressItem uses it too, so
     * both paths share one bind.
     */
    public final EntityInsertionAdapter __insertionAdapterOfMalMangaNodeEntity;

    public MangaNodeDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMalMangaNodeEntity = new EntityInsertionAdapter(roomDatabase) {
            // Binds the entity in the column order of the INSERT statement below.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                MalMangaNodeEntity malMangaNodeEntity = (MalMangaNodeEntity) obj;
                // Indexes are 1-based and follow the column list in b(). Column mal_id is bound
                // from the entity's id field.
                statement.bindLong(1, malMangaNodeEntity.id);
                String str = malMangaNodeEntity.title;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                // The type converter is fetched lazily from the database once.
                MangaNodeDaoImpl mangaNodeDaoImpl = MangaNodeDaoImpl.this;
                MalConverters listMetaDao;
                // The lock is the dao itself, so concurrent binds end up with one converter
                // instance instead of each fetching their own.
                synchronized (mangaNodeDaoImpl) {
                    if (mangaNodeDaoImpl.listMetaDao == null) {
                        mangaNodeDaoImpl.listMetaDao = mangaNodeDaoImpl.__db.getTypeConverter(MalConverters.class);
                    }
                    listMetaDao = mangaNodeDaoImpl.listMetaDao;
                }
                MainPicture mainPicture = malMangaNodeEntity.mainPicture;
                String json = listMetaDao.fromMainPicture(mainPicture);
                if (json == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json);
                }
                // Position 4 is mean here, because the manga insert has no start_season column;
                // indexes differ from the anime adapter from this point on.
                Float f4 = malMangaNodeEntity.mean;
                if (f4 == null) {
                    statement.bindNull(4);
                } else {
                    // Widening a float to double keeps its exact value: 7.5f binds as exactly 7.5.
                    statement.bindDouble(4, f4.floatValue());
                }
                String str3 = malMangaNodeEntity.mediaType;
                if (str3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str3);
                }
                // Unknown volume, chapter and user counts are written as NULL, never as 0.
                Integer num = malMangaNodeEntity.numVolumes;
                if (num == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, num.intValue());
                }
                Integer num2 = malMangaNodeEntity.numChapters;
                if (num2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, num2.intValue());
                }
                Integer num3 = malMangaNodeEntity.numListUsers;
                if (num3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, num3.intValue());
                }
                String str4 = malMangaNodeEntity.status;
                if (str4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str4);
                }
                // lastUpdated is a primitive long, so last_updated is never NULL after this
                // insert.
                statement.bindLong(10, malMangaNodeEntity.lastUpdated);
            }

            @Override
            public final String createQuery() {
                // The bind indexes follow this column order, and a row that conflicts with an
                // existing unique key replaces the old row.
                return "INSERT OR REPLACE INTO `Mal_Manga_Nodes` (`mal_id`,`title`,`main_picture`,`mean`,`media_type`,`num_volumes`,`num_chapters`,`num_list_users`,`status`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public final Object storeProgress(ArrayList arrayList, Continuation continuation) {
        // The task commits only after the last insert, so any failed element rolls back the whole
        // batch.
        return CoroutinesRoom.execute(this.__db, true, new InsertMangaNodesTask(this, arrayList), continuation);
    }

    @Override
    public final Object saveProgressItem(final MalMangaNodeEntity malMangaNodeEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public final Object call() {
                // This single-row write runs in its own transaction. An exception from insert
                // leaves the transaction unmarked, so endTransaction rolls it back and the
                // exception reaches the caller.
                MangaNodeDaoImpl.this.__db.beginTransaction();
                try {
                    MangaNodeDaoImpl.this.__insertionAdapterOfMalMangaNodeEntity.insert(malMangaNodeEntity);
                    MangaNodeDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MangaNodeDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    // Every row of Mal_Manga_Nodes (the settings' log out); returns how many were removed.
    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        return WholeTableDelete.run(__db, "DELETE FROM Mal_Manga_Nodes", continuation);
    }
}
