package app.schedule

import app.cache.entity.JikanAnimeEntity
import b4.k_2
import b4.w_2

class OpenAnimeDetailsAction(
    private val navController: w_2,
    private val item: JikanAnimeEntity
) : () -> Unit {

    override fun invoke() {
        // The route carries only malId; no other item field is passed.
        k_2.l(
            navController,
            "anime_details/${item.malId}"
        )
    }
}
