package app.database;

import app.cache.entity.MalUserAnimeListEntity;

public final class MangaStatusInsertAdapter extends j4.h {
    @Override
    public final void d(o4.f_2 statement, Object value) {
        final MalUserAnimeListEntity _entity = (MalUserAnimeListEntity)value;
        statement.D(_entity.id,1);
        statement.D(_entity.mangaMalId,2);
        if (_entity.listStatus == null) {
            statement.v(3);
        } else {
            statement.m(3, _entity.listStatus);
        }
        statement.D(_entity.score,4);
        statement.D(_entity.numChaptersRead,5);
        statement.D(_entity.numVolumesRead,6);
        final int _tmp;
        _tmp = _entity.isRereading ? 1 : 0;
        statement.D(_tmp,7);
        if (_entity.updatedAt == null) {
            statement.v(8);
        } else {
            statement.m(8, _entity.updatedAt);
        }
        if (_entity.startDate == null) {
            statement.v(9);
        } else {
            statement.m(9, _entity.startDate);
        }
        if (_entity.finishDate == null) {
            statement.v(10);
        } else {
            statement.m(10, _entity.finishDate);
        }
        statement.D(_entity.cacheLastUpdated,11);
    }

    @Override
    public final String b() {
        // nullif writes an id of 0 as NULL. OR REPLACE overwrites any row that conflicts on a
        // unique key.
        return "INSERT OR REPLACE INTO `Manga_List_Status_Table` (`id`,`manga_mal_id`,`list_status`,`score`,`num_chapters_read`,`num_volumes_read`,`is_rereading`,`updated_at`,`start_date`,`finish_date`,`cache_last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    public MangaStatusInsertAdapter(j4.m_2 db) {
        super(db);
    }
}
