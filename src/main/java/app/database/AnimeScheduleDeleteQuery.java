package app.database;

public final class AnimeScheduleDeleteQuery extends j4.t_2 {
    @Override
    public final String b() {
        // There is no WHERE clause, so every Anime_Schedule row is removed.
        String query = "DELETE FROM Anime_Schedule";
        return query;
    }

    /**
     * Creates the shared delete statement for the Anime_Schedule table.
     *
     * @param database The database to configure this shared statement for.
     */
    public AnimeScheduleDeleteQuery(j4.m_2 database) {
        super(database);
    }
}
