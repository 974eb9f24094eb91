/*
 * Holds the MalApiService that the addAnimeToWatchList and deleteAnimeFromList extensions call.
 */
package animeinfo

import api.MalApiService

@Suppress("NAME_SHADOWING", "CanBeParameter")
internal class AnimeScreenRepository(val malApiService: MalApiService)
