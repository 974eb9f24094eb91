/*
 * Navigation action that opens the seasonal anime route for the year and season current at the
 * moment it is invoked.
 */
package app.search

import androidx.navigation.NavHostController
import util.SeasonUtils

class SeasonalAnimeLoader(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(
            "seasonal_anime/${SeasonUtils.currentYear()}/${SeasonUtils.currentSeason()}"
        )
    }
}
