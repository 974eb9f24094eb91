/*
 * Shows a manga's detail screen from one State of nullable details and routes the screen's buttons
 * to view-model operations launched in the given scope. Whether the manga is listed is derived
 * from my_list_status on each recomposition. That flag picks the button's icon and action and
 * decides whether delete is offered. showDialog is shared with the caller: the delete action sets
 * it, the confirm dialog is composed while it is true, and confirming clears it before launching
 * the delete.
 */
package app.manga.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.anime.ui.ActionItem
import app.anime.ui.BottomAppBarScaffold
import app.anime.ui.DeleteConfirmDialog
import com.evdarex.rockmal.model.mal.MangaDetails
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import com.evdarex.rockmal.util.openUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ranking.RankingItemType

/**
 * The manga's details under the operation banner: header, genres, synopsis, member stats and the
 * more-info rows scroll above a bottom bar. Its button adds the manga to the plan-to-read list, or,
 * once it is in the list, opens and closes the editor sheet; the bar's actions open the page in the
 * browser, share it, and (for a listed manga) ask before deleting the entry (via showDialog).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MangaInfoBody(
    showDialog: MutableState<Boolean>,
    details: State<MangaDetails?>,
    navController: NavController,
    viewModel: MangaScreenViewModel,
    mangaId: Int,
    scope: CoroutineScope,
    hostState: BottomSheetScaffoldState,
    context: Context,
) {
    // Null while the details are still loading; the header is then drawn with null fields, and
    // every optional section below is skipped.
    val manga = details.value
    // A manga with no list status counts as not listed, so details that are null also show the add
    // button.
    val listed = manga?.my_list_status != null
    ConstraintLayout(Modifier.fillMaxSize()) {
        val (contentRef, barRef) = createRefs()
        // Linked to all four parent edges with fillToConstraints, the column fills the screen, and
        // the bar is drawn over its bottom part.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        ) {
            drawMangaHeader(
                manga?.rank, manga?.title, manga?.media_type, manga?.num_volumes, manga?.start_date,
                manga?.num_chapters, manga?.main_picture?.large, manga?.status, manga?.genres
            )
            manga?.genres?.let { drawGenres(it) }
            manga?.synopsis?.let { TitleContent(it) }
            drawStatsRow(manga?.num_list_users?.toString(), manga?.num_scoring_users?.toString())
            manga?.let { drawMangaDetails(it) }
            // leaves the last rows free of the bottom bar drawn over the column's lower edge
            Spacer(Modifier.height(76.dp))
        }
        // Built from mangaId rather than from the details, so opening and sharing work before the
        // details arrive.
        val url = "https://myanimelist.net/manga/$mangaId"
        BottomAppBarScaffold(
            Modifier.constrainAs(barRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onFabClick = {
                // collected on the main thread: the operations set the view model's LiveData values
                scope.launch {
                    // listed holds the value from the composition that built this lambda.
                    if (listed) rememberMangaScreenCollapseEffect(hostState)
                    else AddToReadListCoroutine(viewModel, mangaId)
                }
            },
            items = if (listed) listOf(ActionItem.OpenInBrowserItem, ActionItem.ShareItem, ActionItem.DeleteItem)
            else listOf(ActionItem.OpenInBrowserItem, ActionItem.ShareItem),
            onActionClick = { item ->
                when (item) {
                    is ActionItem.OpenInBrowserItem -> openUrl(url, context, false)
                    is ActionItem.ShareItem -> {
                        // The shared text is the page address, three line breaks, then the credit
                        // line; createChooser with a null title asks which app to share with.
                        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url + "\n\n\n" + "Shared from RockMAL")
                            .setType("text/plain")
                        ContextCompat.startActivity(context, Intent.createChooser(send, null), null)
                    }
                    is ActionItem.DeleteItem -> showDialog.value = true
                }
            },
        ) {
            if (listed) Icon(Icons.Filled.Settings, contentDescription = "Manipulate")
            else Icon(Icons.Filled.Add, contentDescription = "Add to List")
        }
    }
    if (showDialog.value) {
        DeleteConfirmDialog(showDialog, RankingItemType.MangaItemType) {
            showDialog.value = false
            // The dialog is closed before the delete is launched, so it does not stay on screen
            // while the request runs.
            scope.launch { deleteFromReadList(viewModel, mangaId) }
        }
    }
}
