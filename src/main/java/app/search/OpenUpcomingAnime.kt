/*
 * Click handler that always navigates to the same fixed route for the upcoming anime ranking.
 */
package app.search

import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OpenUpcomingAnime(val navigator: NavHostController) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        navigator.navigate("ranking/anime/upcoming")
    }

}
