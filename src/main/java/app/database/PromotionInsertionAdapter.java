/*
 * Binds each PromotionEntity to the INSERT OR REPLACE that PromotionDao_Impl.saveSeries runs, with
 * placeholders in the order of the column list.
 */
package app.database;

import app.cache.entity.PromotionEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromotionInsertionAdapter extends EntityInsertionAdapter {
    public PromotionInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, leaving the id unset for a new promotion, while
        // a nonzero id replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `Promotion_Table` (`youtube_url`,`anime_title`,`video_name`,`youtube_thumb_url`,`mal_id`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        PromotionEntity value = (PromotionEntity) entity;
        // Each of the four text fields binds SQL NULL when absent; for example, a promotion
        // without a thumbnail URL stores NULL in youtube_thumb_url.
        if (value.youtubeUrl == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.youtubeUrl);
        }
        if (value.animeTitle == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.animeTitle);
        }
        if (value.videoName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.videoName);
        }
        if (value.youtubeThumbUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.youtubeThumbUrl);
        }
        // Indices follow the column list in b(), so 5 is mal_id and 6 is id.
        statement.bindLong(5, value.malId);
        // An id of 0 bound here is what the nullif in the insert turns into NULL.
        statement.bindLong(6, value.id);
    }
}
