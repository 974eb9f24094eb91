package app.database;

public final class DeleteAllAnimeQuery extends j4.t_2 {
    public DeleteAllAnimeQuery(j4.m_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row in the anime table is removed.
        String query = "DELETE FROM Anime_List_Status_Table";
        return query;
    }
}
