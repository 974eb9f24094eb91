package app.database;

import app.cache.entity.AnimeListStatusEntity;

public final class AnimeStatusInsertAdapter extends j4.h {
    public AnimeStatusInsertAdapter(j4.m_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR REPLACE removes any row that conflicts on a unique key before inserting. nullif
        // writes an id of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `Anime_List_Status_Table` (`id`,`anime_mal_id`,`list_status`,`score`,`num_episodes_watched`,`is_rewatching`,`updated_at`,`start_date`,`finish_date`,`cache_last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(o4.f_2 value, Object p) {
        final AnimeListStatusEntity _entity = (AnimeListStatusEntity)p;
        value.D(_entity.id,1);
        value.D(_entity.animeMalId,2);
        if (_entity.listStatus == null) {
            value.v(3);
        } else {
            value.m(3, _entity.listStatus);
        }
        value.D(_entity.score,4);
        value.D(_entity.numEpisodesWatched,5);
        final int _tmp;
        _tmp = _entity.isRewatching ? 1 : 0;
        value.D(_tmp,6);
        if (_entity.updatedAt == null) {
            value.v(7);
        } else {
            value.m(7, _entity.updatedAt);
        }
        if (_entity.startDate == null) {
            value.v(8);
        } else {
            value.m(8, _entity.startDate);
        }
        if (_entity.finishDate == null) {
            value.v(9);
        } else {
            value.m(9, _entity.finishDate);
        }
        value.D(_entity.cacheLastUpdated,10);
    }
}
