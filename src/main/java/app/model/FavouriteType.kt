package app.model

/** What a profile favourite is. */
enum class FavouriteType { ANIME, MANGA, CHARACTER, PEOPLE }
