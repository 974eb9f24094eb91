/*
 * Builds sample history lists for previews: a Column showing one header, one anime row and one
 * compact manga row, each filled with fixed test data and empty click lambdas. ThemedTextLambda
 * places that list on a Surface coloured from the current app theme. The Alt versions repeat the
 * same layout and differ only in the click lambdas they pass.
 */
package app.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import model.AnimeHistoryItem
import model.HistoryHeaderItem
import model.MangaHistoryItem
import app.theme.AppThemeLocals

/**
 * Composable that emits nothing.
 */
val EmptyContentLambda = @Composable {}
val HistoryListPreview: @Composable () -> Unit = {
    val mod = Modifier
    val arrangement = Arrangement.Top
    val align = Alignment.CenterHorizontally
    Column(
        modifier = mod,
        verticalArrangement = arrangement,
        horizontalAlignment = align,
    ) {
        // HistoryHeaderItem takes the header's number first and its text second, the same order
        // HistoryFetchCoroutine uses when parsing headers.
        HistoryDetail(result = HistoryHeaderItem(1, "Test"))
        HistoryItem(
            result = AnimeHistoryItem(
                title = "Anime Name",
                animeId = 1,
                episodeWatched = "episode 10",
                dateWatched = "2 days ago"
            ),
            onOpenAnime = AnimeItemClickPreview
        )
        // Manga rows use the compact composable and take onOpenManga instead of onOpenAnime.
        HistoryItemCompact(
            result = MangaHistoryItem(
                title = "Manga Name",
                mangaId = 1,
                episodeWatched = "episode 10",
                dateWatched = "2 days ago"
            ),
            onOpenManga = MangaItemClickPreview
        )
    }
}
val ThemedTextLambda = @Composable {
    // The theme comes from the composition's AppThemeLocals value, and its MovieSuccessButton
    // colour fills the Surface behind the list.
    val theme = AppThemeLocals.localAppTheme.current
    Surface(
        color = theme.MovieSuccessButton(),
        content = HistoryListPreview
    )
}


/**
 * Same layout and data as HistoryListPreview; only the anime and manga click lambdas are the Alt
 * ones.
 */
val HistoryListPreviewAlt: @Composable () -> Unit = {
    val mod = Modifier
    val arrangement = Arrangement.Top
    val align = Alignment.CenterHorizontally
    Column(
        modifier = mod,
        verticalArrangement = arrangement,
        horizontalAlignment = align,
    ) {
        HistoryDetail(result = HistoryHeaderItem(1, "Test"))
        HistoryItem(
            result = AnimeHistoryItem(
                title = "Anime Name",
                animeId = 1,
                episodeWatched = "episode 10",
                dateWatched = "2 days ago"
            ),
            onOpenAnime = AnimeItemClickPreviewAlt
        )
        HistoryItemCompact(
            result = MangaHistoryItem(
                title = "Manga Name",
                mangaId = 1,
                episodeWatched = "episode 10",
                dateWatched = "2 days ago"
            ),
            onOpenManga = MangaItemClickPreviewAlt
        )
    }
}
val ThemedTextLambdaAlt = @Composable {
    val theme = AppThemeLocals.localAppTheme.current
    Surface(
        color = theme.MovieSuccessButton(),
        content = HistoryListPreviewAlt
    )
}
