/*
 * Lays out the manga info screen as a full-size column, with an animated message banner on top and
 * the info body below it on a themed surface. Message state, the view model, navigation, the
 * coroutine scope and the bottom sheet state come in through the constructor. They are handed on
 * unchanged to AnimatedMessageContent and MangaInfoBody, so this class only arranges them. Because
 * invoke reads messageState while composing, a change to the message code recomposes the banner's
 * visibility.
 */
package app.manga.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.MangaDetails
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import app.theme.LocalAppColors as LocalThemeColors
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class MangaInfoContent2(
    private val messageState: State<Pair<Int, String>>,
    private val viewModel: MangaScreenViewModel,
    private val showDialog: MutableState<Boolean>,
    private val details: State<MangaDetails?>,
    private val navController: NavController,
    private val mangaId: Int,
    private val scope: CoroutineScope,
    private val hostState: BottomSheetScaffoldState,
    private val context: Context,
) {
    /**
     * This must be called from composition, because it emits layout and reads composition locals.
     */
    @Composable
    operator fun invoke() {
        // The banner slides down from one full height above, expands from its top and fades in
        // from 30% opacity, and a message code of 0 hides it.
        Column(modifier = Modifier.fillMaxSize()) {
            // Message banner slides in from the top while a message code is set
            AnimatedVisibility(
                visible = messageState.value.first != 0,
                enter = slideInVertically(initialOffsetY = { -it })
                    + expandVertically(expandFrom = Alignment.Top)
                    + fadeIn(initialAlpha = 0.3f),
            ) {
                // AnimatedMessageContent(messageState, viewModel) returns a function, which is
                // called at once with the AnimatedVisibility scope.
                AnimatedMessageContent(messageState, viewModel)(this)
            }
            // Both colors are read from the theme's composition local, so a theme change recolors
            // the body.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = LocalThemeColors.current.surface,
                contentColor = LocalThemeColors.current.onSurface,
            ) {
                MangaInfoBody(showDialog, details, navController, viewModel, mangaId, scope, hostState, context)
            }
        }
    }
}
