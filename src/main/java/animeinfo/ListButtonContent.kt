/*
 * Shows a settings icon once the anime has a list status, otherwise an add icon.
 */
package animeinfo

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evdarex.rockmal.model.mal.AnimeDetails

/**
 * Icon that depends on whether the anime already has a list status.
 */
@Composable
fun ListButtonContent(detailsState: State<AnimeDetails?>) {
    // Reading the State value here means the icon is chosen again whenever the details change.
    val animeDetails = detailsState.value
    if (animeDetails?.myListStatus != null) {
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = "Manipulate"
        )
    } else {
        // Null details, for example before loading, also fall here and show Add.
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add to List"
        )
    }
}
