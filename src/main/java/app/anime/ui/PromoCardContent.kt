/*
 * Builds the card's body as a callable object. The constructor stores the data, painter and
 * callbacks, and the composable invoke lays them out in one pass.
 */
package app.anime.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OpenInBrowser
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.model.PromoCardData

/**
 * Card body: the video's thumbnail under the anime and video names, with share and open actions.
 * The full-width layout is clickable and calls onClick.
 */
class PromoCardContent(
    private val onClick: () -> Unit, changed: Int,
    private val promoCardData: PromoCardData,
    private val painter: Painter,
    private val onShareClick: () -> Unit,
    private val onOpenClick: () -> Unit,
){
    /**
     * Reads only constructor state, so the same layout appears each time for a given instance.
     */
    @Composable
    operator fun invoke() {
        // Neither child is constrained, so both sit at the top-left and the row overlays the top
        // of the image.
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    onClick = onClick,
                ),
        ) {
            // Crop scales the thumbnail to cover the whole area and cuts off any overflow instead
            // of letterboxing.
            Image(painter, promoCardData.videoName, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // Alpha 0xBB out of 0xFF makes a black scrim at about 73 percent opacity, which keeps
            // the white text readable over any thumbnail.
            Row(Modifier.fillMaxWidth().background(Color(0xBB000000)), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the names all the width left after the two icon buttons, so long
                // names wrap instead of pushing the buttons off the row.
                Column(Modifier.weight(1f).padding(8.dp)) {
                    // orEmpty turns a null name into an empty line rather than the text null.
                    Text(
                        text = promoCardData.animeName.orEmpty(), color = Color.White, fontWeight = FontWeight.Bold,
                    )
                    // A null video name also becomes an empty line.
                    Text(
                        text = promoCardData.videoName.orEmpty(), color = Color.White,
                    )
                }
                // The button handles its own taps, so sharing does not also fire the card's
                // onClick.
                IconButton(onShareClick) { Icon(Icons.Outlined.Share, "Share", tint = Color.White) }
                // Opening is likewise kept apart from the card click.
                IconButton(onOpenClick) { Icon(Icons.Outlined.OpenInBrowser, "Open", tint = Color.White) }
            }
        }
    }
}
