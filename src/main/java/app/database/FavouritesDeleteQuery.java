package app.database;

public final class FavouritesDeleteQuery extends j4.t_2 {
    public FavouritesDeleteQuery(j4.m_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row is removed each run.
        return "DELETE From Jikan_User_Favourites_Table";
    }
}
