/*
 * Callback that reloads one anime's details through the view model, with forceNetwork set to true
 * each time it is invoked.
 */
package animeinfo

import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class SetAnimeStatusAction(
    private val viewModel: AnimeScreenViewModel,
    private val animeId: Int
) : Function0<Unit> {

    override fun invoke() {
        viewModel.fetchAnimeDetails(animeId, forceNetwork = true)
    }
}
