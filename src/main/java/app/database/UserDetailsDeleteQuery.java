package app.database;

public final class UserDetailsDeleteQuery extends j4.t_2 {

    /**
     * Creates the shared delete statement for the Jikan_User_Details table.
     *
     * @param database The database to configure this shared statement for.
     */
    public UserDetailsDeleteQuery(j4.m_2 database) {
        super(database);
    }

    @Override
    public final String b()  {

        // There is no WHERE clause, so every Jikan_User_Details row is removed.
        String _query = "DELETE FROM Jikan_User_Details";

        return _query;
    }
}
