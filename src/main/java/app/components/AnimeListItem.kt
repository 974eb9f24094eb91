/*
 * Draws one list entry as a Material card. AnimeListItem turns an anime's nullable fields into
 * display strings and hands them to ListCard, which lays out the poster, a text column and an
 * optional +1 badge in one row. A tap on the badge goes to onPlusOne, and a tap anywhere else on
 * the card goes to onClick.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache.entity.AnimeListStatusEntity
import app.model.AnimeNodeCardData
import app.theme.AppShapes
import app.theme.AppTheme

/**
 * The card of one anime on the user's list: poster, title, type and score, the watched episodes
 * out of the anime's count ("??" while unknown) and, when showBadge is set, the +1 button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AnimeListItem(
    item: AnimeNodeCardData,
    painter: Painter,
    onClick: () -> Unit,
    onPlusOne: () -> Unit,
    listStatus: AnimeListStatusEntity?,
    showBadge: Boolean,
) {
    // A null count becomes the literal "??"; otherwise the number is printed, so 24 gives "24".
    val episodes = (item.numEpisodes ?: "??").toString()
    // listOfNotNull drops absent parts: mediaType "tv" with mean 8.2 gives ["TV", "Score 8.2"],
    // which ListCard shows as "TV  Score 8.2"; with both null the detail line is empty.
    ListCard(onClick, painter, item.title, listOfNotNull(item.mediaType?.uppercase(), item.mean?.let { "Score $it" }),
        "Episodes: ${listStatus?.numEpisodesWatched} / $episodes", showBadge, onPlusOne, elevation = 6)
}

/** The list card both lists draw (the manga one with 8 dp elevation). */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListCard(
    onClick: () -> Unit, painter: Painter, title: String, details: List<String>, progress: String,
    showBadge: Boolean, onPlusOne: () -> Unit, elevation: Int,
) {
    // The Card overload that takes onClick is the one the experimental opt-in covers; the Int
    // elevation is turned into dp here.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        backgroundColor = AppTheme.colors.cardBackground,
        contentColor = AppTheme.colors.cardContentColor,
        elevation = elevation.dp,
    ) {
        Row(Modifier.padding(8.dp)) {
            // The poster is cropped to a fixed 80 by 120 dp box, so images of any aspect ratio
            // leave the same width for the text.
            Image(painter, contentDescription = null, Modifier.width(80.dp).height(120.dp).clip(AppShapes.thumbnail), contentScale = ContentScale.Crop)
            // weight(1f) gives the text column all the width left after the poster and, when it is
            // shown, the badge.
            Column(Modifier.weight(1f).padding(horizontal = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, fontSize = 18.sp, fontWeight = FontWeight(600), overflow = TextOverflow.Ellipsis, maxLines = 4)
                Text(details.joinToString("  "), color = Color.Gray)
                Text(progress)
            }
            if (showBadge) {
                // clip comes after border so the click ripple stays inside the rounded outline;
                // the 12 is a percent of the box's size, and align(Bottom) sets the badge on the
                // row's bottom edge.
                Box(
                    Modifier.align(Alignment.Bottom).border(1.dp, Color.LightGray, RoundedCornerShape(12))
                        .clip(RoundedCornerShape(12)).clickable { onPlusOne() }
                ) {
                    Icon(Icons.Filled.Add, "Plus one", Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
                }
            }
        }
    }
}
