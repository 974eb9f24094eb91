package app.homefeed

import util.SeasonUtils

import androidx.navigation.NavController

class SeasonalAnimeClick(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        // The current year and season are evaluated on each click, not when this object is built.
        navigator.navigate("seasonal_anime/${SeasonUtils.currentYear()}/${SeasonUtils.currentSeason()}")
    }
}
