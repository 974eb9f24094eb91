/*
 * Supplies a reusable compiled statement that deletes the Anime_Ranking_Table rows whose
 * ranking_type matches the LIKE pattern bound to its placeholder.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RankingDeleteByTypeStatement extends SharedSQLiteStatement {
    public RankingDeleteByTypeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Anime_Ranking_Table where ranking_type LIKE ?";
    }
}
