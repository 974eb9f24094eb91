/*
 * Holds the MalApiService that this repository's extension functions call for requests.
 */
package animeinfo

import api.MalApiService

class AnimeScreenRepository(
    val malApiService: MalApiService
) {

}
