package app.search

import b4.k_2
import b4.w_2

/**
 * Every invocation passes the "Anime_Schedule" route to k_2.l.
 */
class AnimeScheduleAction(val navigator: w_2) : () -> Unit {
    override fun invoke() {
        // Open the schedule route; the last argument is the default-argument mask
        k_2.l(navigator, "Anime_Schedule", null, 6)
    }
}
