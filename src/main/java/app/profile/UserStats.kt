package app.profile

import app.cache.entity.JikanUserAnimeStatsEntity
import app.cache.entity.JikanUserEntity
import app.cache.entity.JikanUserFavouritesEntity
import app.cache.entity.JikanUserMangaStatsEntity
import domain.UserState

/**
 * The public profile of a user as cached from v4 users/{name}/full: the user row, the anime and
 * manga statistics and the favourites. A cached user row may lack the other three.
 */
data class UserStats(
    val userEntity: JikanUserEntity,
    val animeEntity: JikanUserAnimeStatsEntity?,
    val mangaEntity: JikanUserMangaStatsEntity?,
    val favouritesEntity: JikanUserFavouritesEntity?,
) : UserState {
    // The names the profile pages read.
    val animeStats get() = animeEntity
    val mangaStats get() = mangaEntity
    val favourites get() = favouritesEntity
}
