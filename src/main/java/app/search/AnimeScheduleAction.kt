package app.search

import androidx.navigation.NavController

/**
 * Every invocation navigates to the "Anime_Schedule" route.
 */
class AnimeScheduleAction(val navigator: NavController) : () -> Unit {
    override fun invoke() {
        // Open the schedule route
        navigator.navigate("Anime_Schedule")
    }
}
