/*
 * Groups suspending count, save and id lookup for three Jikan user entity kinds: manga stats as
 * media, anime stats as playlists and favourites as albums.
 */
package app.database

import app.cache.entity.JikanUserAnimeStatsEntity
import app.cache.entity.JikanUserFavouritesEntity
import app.cache.entity.JikanUserMangaStatsEntity

interface MediaStore {

    suspend fun countMedia(): Int


    suspend fun saveMedia(data: JikanUserMangaStatsEntity)

    /**
     * Returns anime stats, the type savePlaylist stores, unlike loadMedia and saveMedia, which use
     * manga stats.
     */
    suspend fun loadMediaItem(id: Int): JikanUserAnimeStatsEntity?

    suspend fun loadMedia(id: Int): JikanUserMangaStatsEntity?

    suspend fun countAlbums(): Int

    suspend fun loadAlbum(id: Int): JikanUserFavouritesEntity?

    suspend fun saveAlbum(album: JikanUserFavouritesEntity)

    suspend fun savePlaylist(playlist: JikanUserAnimeStatsEntity)

    suspend fun countPlaylists(): Int


}
