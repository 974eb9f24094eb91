package app.database;

import app.cache.entity.MalAnimeNodeEntity;
import b1.c_2;
import c9.k_2;
import com.evdarex.rockmal.model.mal.MainPicture;
import com.evdarex.rockmal.model.mal.StartSeason;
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
 * Writes anime nodes into Mal_Anime_Nodes, either singly or as a list. A row that conflicts on a
 * unique key is replaced.
 */
public final class AnimeNodeDaoImpl implements SeriesSink {
    /**
     * Filled on first use by the insertion adapter while holding this DAO's lock. It is null until
     * then.
     */
    public ListMetaDao listMetaDao;
    public final m_2 __db;
    public final h __insertionAdapterOfMalAnimeNodeEntity;

    public AnimeNodeDaoImpl(m_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMalAnimeNodeEntity = new h(roomDatabase) {
            // Binds the entity in the column order of the INSERT statement below.
            @Override
            public final void d(f_2 statement, Object obj) {
                MalAnimeNodeEntity malAnimeNodeEntity = (MalAnimeNodeEntity) obj;
                // Parameter indexes are 1-based and must match the column list in b(): 1 is mal_id
                // and 10 is last_updated. D takes the value first and the index second, while v, m
                // and z take the index first.
                statement.D(malAnimeNodeEntity.malId, 1);
                String str = malAnimeNodeEntity.title;
                if (str == null) {
                    statement.v(2);
                } else {
                    statement.m(2, str);
                }
                // The type converter is fetched lazily from the database once.
                AnimeNodeDaoImpl animeNodeDaoImpl = AnimeNodeDaoImpl.this;
                ListMetaDao listMetaDao;
                // The lock on the DAO makes concurrent binds fetch and store the converter at most
                // once.
                synchronized (animeNodeDaoImpl) {
                    if (animeNodeDaoImpl.listMetaDao == null) {
                        animeNodeDaoImpl.listMetaDao = animeNodeDaoImpl.__db.i(ListMetaDao.class);
                    }
                    listMetaDao = animeNodeDaoImpl.listMetaDao;
                }
                MainPicture mainPicture = malAnimeNodeEntity.mainPicture;
                n_2 adapter = listMetaDao.gson.a(MainPicture.class);
                // A null picture is bound as SQL NULL rather than being serialized.
                String json = mainPicture != null ? adapter.e(mainPicture) : null;
                if (json == null) {
                    statement.v(3);
                } else {
                    statement.m(3, json);
                }
                // This repeats the guarded lookup, so it returns the instance already stored.
                AnimeNodeDaoImpl animeNodeDaoImpl2 = AnimeNodeDaoImpl.this;
                synchronized (animeNodeDaoImpl2) {
                    if (animeNodeDaoImpl2.listMetaDao == null) {
                        animeNodeDaoImpl2.listMetaDao = animeNodeDaoImpl2.__db.i(ListMetaDao.class);
                    }
                    listMetaDao = animeNodeDaoImpl2.listMetaDao;
                }
                StartSeason startSeason = malAnimeNodeEntity.startSeason;
                statement.m(4, listMetaDao.gson.a(StartSeason.class).e(startSeason));
                Integer num = malAnimeNodeEntity.numEpisodes;
                if (num == null) {
                    statement.v(5);
                } else {
                    statement.D(num.intValue(), 5);
                }
                Integer num2 = malAnimeNodeEntity.numListUsers;
                if (num2 == null) {
                    statement.v(6);
                } else {
                    statement.D(num2.intValue(), 6);
                }
                String str3 = malAnimeNodeEntity.mediaType;
                if (str3 == null) {
                    statement.v(7);
                } else {
                    statement.m(7, str3);
                }
                String str4 = malAnimeNodeEntity.status;
                if (str4 == null) {
                    statement.v(8);
                } else {
                    statement.m(8, str4);
                }
                Float f4 = malAnimeNodeEntity.mean;
                if (f4 == null) {
                    statement.v(9);
                } else {
                    statement.z(9, f4.floatValue());
                }
                // lastUpdated is a primitive long, so this column always gets a value.
                statement.D(malAnimeNodeEntity.lastUpdated, 10);
            }

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `Mal_Anime_Nodes` (`mal_id`,`title`,`main_picture`,`start_season`,`num_episodes`,`num_list_users`,`media_type`,`status`,`mean`,`last_updated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public final Object storeSeries(ArrayList arrayList, d_2 continuation) {
        // The whole list is written by one InsertAnimeNodesTask inside a single c()/n()/k()
        // bracket.
        return c_2.j(this.__db, new InsertAnimeNodesTask(this, arrayList), continuation);
    }

    @Override
    public final Object saveSeriesItem(final MalAnimeNodeEntity malAnimeNodeEntity, d_2<? super k_2> continuation) {
        return c_2.j(this.__db, new Callable() {
            @Override
            public final Object call() {
                // n() runs only after the insert returns normally. k() is in finally, so it also
                // runs when the insert throws.
                AnimeNodeDaoImpl.this.__db.c();
                try {
                    AnimeNodeDaoImpl.this.__insertionAdapterOfMalAnimeNodeEntity.e(malAnimeNodeEntity);
                    AnimeNodeDaoImpl.this.__db.n();
                    return k_2.a;
                } finally {
                    AnimeNodeDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }
}
