/*
 * Two card composables for showing a manga entry. MangaItem is a fixed 140 by 250 dp clickable box
 * holding a card with an optional rank, and below it the title, capped at two lines. MangaTile is
 * a full-width clickable card coloured from the app theme's composition local; it draws a painter
 * the caller supplies, the title and, when showBadge is set, a "+" control wired to its own
 * callback. Neither keeps state: all data and click handling come from the caller.
 */
package app.anime.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.LocalAppColors as LocalAppThemeColors
import app.model.MangaCardData
import app.model.MangaNodeCardData
import app.cache.entity.MalUserAnimeListEntity

@Composable
fun MangaItem(
    manga: MangaCardData,
    rank: Int? = null,
    onClick: () -> Unit
) {
    // The whole box is the click target, so a tap anywhere in the 140 by 250 dp area runs onClick,
    // the inner padding included.
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(250.dp)
            .clickable { onClick() }
    ) {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            Card(
                contentColor = Color.White,
                elevation = 8.dp
            ) {
                ConstraintLayout {
                    // The rank text is added only when a rank is passed; with the default null the
                    // card has no content.
                    if (rank != null) {
                        Text(text = rank.toString())
                    }
                }
            }

            // Titles longer than two lines are cut off and end with an ellipsis.
            Text(
                text = manga.title,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MangaTile(
    manga: MangaNodeCardData,
    painter: Painter,
    onClick: () -> Unit,
    onPlusClick: () -> Unit,
    listEntry: MalUserAnimeListEntity?,
    showBadge: Boolean = false
) {
    // Colours are read from the theme's composition local, so the tile follows whichever theme is
    // current.
    val colors = LocalAppThemeColors.current

    Card(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = colors.cardBackgroundColor,
        contentColor = colors.cardContentColor,
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(8.dp)
        ) {
            Image(painter = painter, contentDescription = null)
            Text(
                text = manga.title,
                color = colors.cardContentColor,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            if (showBadge) {
                // The "+" has its own click handler with no ripple, since indication is null, and
                // a tap on it runs onPlusClick rather than the card's onClick; the interaction
                // source is remembered so it survives recomposition.
                Text(
                    text = "+",
                    color = colors.textColor,
                    modifier = Modifier.padding(start = 8.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onPlusClick() }
                )
            }
        }
    }
}
