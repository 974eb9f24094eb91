package app.listscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import api.ApiResult
import app.cache.entity.MalAnimeNodeEntity
import app.cache.entity.MalUserAnimeListEntity
import app.components.ListCard
import app.model.AnimeListData
import app.model.MangaNodeCardData
import com.evdarex.rockmal.model.mal.MyMangaStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The small parts the list's rows (PictureListItems, ItemsIndexedContent) and its +1 actions are
 * built from.
 */

/** The paged list a row's +1 reloads once the entry is saved (CloseOnDismiss). */
typealias StateHolder<T> = LazyPagingItems<T>

fun <T : Any> LazyPagingItems<T>.close() = refresh()

internal fun MalAnimeNodeEntity.toListItem() = toAnimeNode()

/** A tap on an anime row opens its details. */
class NavigateToDetails(private val navController: NavController, private val anime: AnimeListData) : () -> Unit {
    override fun invoke() = navController.navigate("anime_details/${anime.node.malId}")
}

/**
 * The row of the placeholder entry the mediators keep for a list the server has nothing in: the
 * list is shown as empty.
 */
@Composable
fun PlaceholderItem() = EmptyListMessage()

@Composable
fun LoadingItem() = EmptyListMessage()

/** The card of one manga on the user's list, with its chapters read and the +1 button. */
@Composable
fun MangaTile(
    item: MangaNodeCardData,
    imagePainter: Painter,
    onItemClick: () -> Unit,
    onWatchClick: () -> Unit,
    listData: MalUserAnimeListEntity?,
    shouldShowWatchButton: Boolean,
) {
    val chapters = (item.num_chapters ?: "??").toString()
    ListCard(onItemClick, imagePainter, item.title,
        listOfNotNull(item.media_type?.replace("_", " ")?.uppercase(), item.mean?.let { "Score $it" }),
        "Chapters: ${listData?.numChaptersRead} / $chapters", shouldShowWatchButton, onWatchClick, elevation = 8)
}

/** PATCHes the chapters read (and the status) of a manga on the user's list. */
fun UpdateMangaStatusCoroutine(
    repository: ListScreenRepository, mangaId: Int, newStatus: String, newProgress: Int
): Flow<ApiResult<MyMangaStatus>> = flow { appendChapterOfManga(repository.malApiService, mangaId, newStatus, newProgress) }
