package app.homefeed

import androidx.navigation.NavController

class SeasonalAnimeClick(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        // year() and season() are evaluated on each click, not when this object is built.
        navigator.navigate("seasonal_anime/${year()}/${season()}")
    }
}
