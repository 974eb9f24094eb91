package app.database;

public final class DeleteMangaByStatusQuery extends j4.t_2 {
    public DeleteMangaByStatusQuery(j4.m_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // LIKE matches ASCII case-insensitively and treats % and _ as wildcards.
        String query = "DELETE FROM Manga_List_Status_Table WHERE list_status LIKE ?";
        return query;
    }
}
