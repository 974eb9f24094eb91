package app.database;

public final class MangaStatsDeleteQuery extends j4.t_2 {
    public MangaStatsDeleteQuery(j4.m_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row is removed each run.
        return "DELETE FROM Jikan_User_Manga_Stats";
    }
}
