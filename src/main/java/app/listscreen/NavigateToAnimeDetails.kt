/*
 * Navigates to the details route for this anime; for example, id 42 gives "anime_details/42".
 */
package app.listscreen

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda
import app.model.AnimeListData

public class NavigateToAnimeDetails(
    val navigator: NavHostController,
    val anime: AnimeListData
) : Lambda<Unit>(0), Function0<Unit> {
    public override fun invoke() {
        navigator.navigate("anime_details/" + anime.animeInfo.id)
    }
}
