package app.database;

public final class DeleteAllMangaQuery extends j4.t_2 {
    public DeleteAllMangaQuery(j4.m_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row in the manga table is removed.
        String query = "DELETE FROM Manga_List_Status_Table";
        return query;
    }
}
