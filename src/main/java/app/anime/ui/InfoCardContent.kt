/*
 * Renders a manga card in a ConstraintLayout as a 180dp cropped cover image loaded from the item's
 * URL, with up to three small translucent labels drawn over it. The score label shows only for
 * positive scores. The type label shows only when the type is not the text "null" in any letter
 * case. The rank label shows only when a rank is given. Each label is constrained to a different
 * edge corner of the parent, so the labels overlay the image rather than stacking below it.
 */
package app.anime.ui

import app.theme.AppShapes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.model.MangaCardData
import coil.compose.rememberImagePainter

/**
 * This is a private top-level function, so it can only be called from this file.
 */
@Composable
private fun InfoCardContent(
    item: MangaCardData,
    rank: Int?,
) {
    ConstraintLayout {
        // Of the four references, the one named title anchors the rank label.
        val (image, score, title, type) = createRefs()

        // rememberImagePainter keeps the painter across recompositions and loads the image from
        // item.imageUrl.
        val painter = rememberImagePainter(data = item.imageUrl)

        Image(
            painter = painter,
            contentDescription = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(image) {
                    // The image is the only child with a fixed height, so the labels linked to the
                    // parent's edges land on top of it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .height(180.dp)
                .clip(AppShapes.medium),
            contentScale = ContentScale.Crop,
        )

        // Score overlay
        if (item.score > 0) {
            // A zero or negative score hides this badge. The 0xBB alpha makes the black backing
            // partly see-through.
            Text(
                text = "⭐ ${item.score}",
                modifier = Modifier
                    .constrainAs(score) {
                        top.linkTo(parent.top, margin = 4.dp)
                        start.linkTo(parent.start, margin = 4.dp)
                    }
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xBB000000))
                    .padding(horizontal = 4.dp),
                color = Color.White,
                fontSize = 10.sp
            )
        }

        // Type overlay
        if (item.type.uppercase() != "NULL") {
            // Uppercasing before the check makes it ignore case, so "null", "Null" and "NULL" all
            // hide the badge. The shown text is uppercased too, so "tv" becomes "TV".
            Text(
                text = item.type.uppercase(),
                modifier = Modifier
                    .constrainAs(type) {
                        top.linkTo(parent.top, margin = 4.dp)
                        end.linkTo(parent.end, margin = 4.dp)
                    }
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xBB000000))
                    .padding(horizontal = 4.dp),
                color = Color.White,
                fontSize = 10.sp,
            )
        }

        // Rank overlay
        rank?.let {
            // Here it is the non-null rank, so a rank of 3 shows as "#3" at the bottom-start with
            // 8dp margins.
            Text(
                text = "#$it",
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier
                    .constrainAs(title) {
                        bottom.linkTo(parent.bottom, margin = 8.dp)
                        start.linkTo(parent.start, margin = 8.dp)
                    }
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xBB000000))
                    .padding(horizontal = 4.dp)
            )
        }
    }
}
