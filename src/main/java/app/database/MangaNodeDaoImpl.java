package app.database;

import app.cache.entity.MalMangaNodeEntity;
import b1.c_2;
import c9.k_2;
import com.evdarex.rockmal.model.mal.MainPicture;
import converter.ListMetaDao;
import g9.d_2;
import j4.h;
import j4.m_2;
import o4.f_2;
import r8.n_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes manga nodes into Mal_Manga_Nodes, either singly or as a list. A row that conflicts on a
 * unique key is replaced.
 */
public final class MangaNodeDaoImpl implements ProgressSink {
    /**
     * Created lazily under this DAO's lock by the insertion adapter. It is null before the first
     * bind.
     */
    public ListMetaDao listMetaDao;
    public final m_2 __db;
    public final h __insertionAdapterOfMalMangaNodeEntity;

    public MangaNodeDaoImpl(m_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMalMangaNodeEntity = new h(roomDatabase) {
            // Binds the entity in the column order of the INSERT statement below.
            @Override
            public final void d(f_2 statement, Object obj) {
                MalMangaNodeEntity malMangaNodeEntity = (MalMangaNodeEntity) obj;
                // Indexes are 1-based and follow the column list in b(). Column mal_id is bound
                // from the entity's id field. D takes the value before the index, and the others
                // take the index first.
                statement.D(malMangaNodeEntity.id, 1);
                String str = malMangaNodeEntity.title;
                if (str == null) {
                    statement.v(2);
                } else {
                    statement.m(2, str);
                }
                // The type converter is fetched lazily from the database once.
                MangaNodeDaoImpl mangaNodeDaoImpl = MangaNodeDaoImpl.this;
                ListMetaDao listMetaDao;
                // The lock on the DAO keeps concurrent binds from fetching the converter twice.
                synchronized (mangaNodeDaoImpl) {
                    if (mangaNodeDaoImpl.listMetaDao == null) {
                        mangaNodeDaoImpl.listMetaDao = mangaNodeDaoImpl.__db.i(ListMetaDao.class);
                    }
                    listMetaDao = mangaNodeDaoImpl.listMetaDao;
                }
                MainPicture mainPicture = malMangaNodeEntity.mainPicture;
                n_2 adapter = listMetaDao.gson.a(MainPicture.class);
                // A null picture is bound as SQL NULL instead of being serialized.
                String json = mainPicture != null ? adapter.e(mainPicture) : null;
                if (json == null) {
                    statement.v(3);
                } else {
                    statement.m(3, json);
                }
                Float f4 = malMangaNodeEntity.mean;
                if (f4 == null) {
                    statement.v(4);
                } else {
                    statement.z(4, f4.floatValue());
                }
                String str3 = malMangaNodeEntity.mediaType;
                if (str3 == null) {
                    statement.v(5);
                } else {
                    statement.m(5, str3);
                }
                Integer num = malMangaNodeEntity.numVolumes;
                if (num == null) {
                    statement.v(6);
                } else {
                    statement.D(num.intValue(), 6);
                }
                Integer num2 = malMangaNodeEntity.numChapters;
                if (num2 == null) {
                    statement.v(7);
                } else {
                    statement.D(num2.intValue(), 7);
                }
                Integer num3 = malMangaNodeEntity.numListUsers;
                if (num3 == null) {
                    statement.v(8);
                } else {
                    statement.D(num3.intValue(), 8);
                }
                String str4 = malMangaNodeEntity.status;
                if (str4 == null) {
                    statement.v(9);
                } else {
                    statement.m(9, str4);
                }
                // lastUpdated is a primitive long, so last_updated always gets a value.
                statement.D(malMangaNodeEntity.lastUpdated, 10);
            }

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `Mal_Manga_Nodes` (`mal_id`,`title`,`main_picture`,`mean`,`media_type`,`num_volumes`,`num_chapters`,`num_list_users`,`status`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public final Object storeProgressList(ArrayList arrayList, d_2 continuation) {
        // All nodes in the list are written by one InsertMangaNodesTask inside a single
        // c()/n()/k() bracket.
        return c_2.j(this.__db, new InsertMangaNodesTask(this, arrayList), continuation);
    }

    @Override
    public final Object storeProgress(final MalMangaNodeEntity malMangaNodeEntity, d_2<? super k_2> continuation) {
        return c_2.j(this.__db, new Callable() {
            @Override
            public final Object call() {
                // n() follows a successful insert only. k() is in finally and runs even if the
                // insert throws.
                MangaNodeDaoImpl.this.__db.c();
                try {
                    MangaNodeDaoImpl.this.__insertionAdapterOfMalMangaNodeEntity.e(malMangaNodeEntity);
                    MangaNodeDaoImpl.this.__db.n();
                    return k_2.a;
                } finally {
                    MangaNodeDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }
}
