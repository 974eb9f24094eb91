/*
 * Renders one NewsData as a tappable card: the picture on the left at a fixed width, and the
 * title, byline and text stacked on the right. The caller supplies an already loaded painter and
 * decides what a tap does.
 */
package app.anime.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.NewsData

/** One news article of the home feed: picture, title, date and author, and the start of the text. */
object NewsCard {
    @Composable
    fun showNewsCard(item: NewsData, painter: Painter, modifier: Modifier, onClick: () -> Unit) {
        // padding comes before clickable, so the 8dp margin around the card does not respond to
        // taps.
        Card(modifier.padding(8.dp).clickable(onClick = onClick), elevation = 4.dp) {
            Row {
                // Crop scales the picture to cover the 100dp-wide slot and cuts off whatever
                // overflows. The title doubles as the image's content description.
                Image(painter, item.title, Modifier.width(100.dp).fillMaxHeight(), contentScale = ContentScale.Crop)
                Column(Modifier.padding(8.dp)) {
                    Text(item.title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Text("${item.dateTime} by ${item.byAuthor}", fontSize = 12.sp)
                    Text(item.articleText, fontSize = 12.sp, maxLines = 4, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
