package app.database;

import app.cache.entity.PromotionEntity;

import j4.EntityInsertionAdapter;
import j4.RoomDatabase;
import o4.SupportSQLiteStatement;

public final class PromotionInsertionAdapter extends EntityInsertionAdapter {
    public PromotionInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // nullif(?, 0) turns a bound id of 0 into NULL, and any other id is stored as given. OR
        // REPLACE overwrites a row that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `Promotion_Table` (`youtube_url`,`anime_title`,`video_name`,`youtube_thumb_url`,`mal_id`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void d(SupportSQLiteStatement statement, Object entity) {
        PromotionEntity value = (PromotionEntity) entity;
        if (value.youtubeUrl == null) {
            statement.v(1);
        } else {
            statement.m(1, value.youtubeUrl);
        }
        if (value.animeTitle == null) {
            statement.v(2);
        } else {
            statement.m(2, value.animeTitle);
        }
        if (value.videoName == null) {
            statement.v(3);
        } else {
            statement.m(3, value.videoName);
        }
        if (value.youtubeThumbUrl == null) {
            statement.v(4);
        } else {
            statement.m(4, value.youtubeThumbUrl);
        }
        // D takes the value first and the index second, the reverse of m. Indices follow the
        // column list in b(), so 5 is mal_id and 6 is id.
        statement.D(value.malId, 5);
        statement.D(value.id, 6);
    }
}
