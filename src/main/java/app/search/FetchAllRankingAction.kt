/*
 * Navigates the given NavController to the route ranking/anime/all.
 */
package app.search

internal class FetchAllRankingAction(private val requester: androidx.navigation.NavController) : Function0<Unit> {
    override fun invoke() {
        requester.navigate("ranking/anime/all")
    }
}
