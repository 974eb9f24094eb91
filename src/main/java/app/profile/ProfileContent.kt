/*
 * Builds the vertically scrollable profile screen from two observed states. When a user profile is
 * loaded, it shows a header row with a history button on the left and a MyAnimeList button on the
 * right. Anime and manga stats sections follow when the UI state holds them. Reading each State's
 * value inside the composable makes the screen recompose when either changes.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.components.AppOutlinedButton
import app.cache.entity.MalUserEntity
import app.state.ProfileUiState

@Composable
fun ProfileContent(
    profileState: State<MalUserEntity?>,
    uiState: State<ProfileUiState?>,
    navigator: NavController,
    context: Context
) = Column(
    Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {

    // While the profile is null, nothing in the header is drawn, including its two 8dp spacers.
    profileState.value?.let { userProfile ->
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each action captures the current profile, so a new profile value produces callbacks
            // with the new name.
            AppOutlinedButton(
                onClick = OpenHistoryAction(userProfile, navigator),
                content = ProfileComposables.historyButtonContent
            )
            // This weighted spacer takes the leftover width, pushing the second button to the
            // row's right edge.
            Spacer(Modifier.weight(1f))
            AppOutlinedButton(
                onClick = OpenMalProfileAction(userProfile, context),
                content = ProfileComposables.openOnMalButtonContent
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
    // Read once so both stats checks use the same value; a null UI state skips both sections.
    val state = uiState.value
    state?.animeStats?.let {
            animeStats ->

        Box(Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
            AnimeStats(animeStats)
        }

    }

    // Each stats block is shown on its own, so anime stats can appear without manga stats and the
    // reverse.
    state?.mangaStats?.let { mangaStats ->
            Box(Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
                MangaStats(mangaStats)
            }
    }

    Spacer(modifier = Modifier.height(56.dp))
    Spacer(modifier = Modifier.height(56.dp))
}
