/*
 * Emits a manga card's pieces in sequence: a cropped 105×160 dp poster with medium rounded
 * corners, a media-type badge and a mean-score badge. The function adds no container of its own,
 * so the caller's layout decides where these pieces land relative to each other. Each badge is
 * white 12 sp text on a translucent black chip with 4 dp corners.
 */
package app.anime.ui

import aa.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.background
import androidx.compose.ui.platform.clip
import androidx.compose.ui.platform.padding
import app.model.MangaNodeCardData
import b0.RoundedCornerShape
import c1.Painter
import e0.Text
import e2.sp
import j2.dp
import n1.ContentScale
import p8.AppShapes
import ui.zindex.Modifier
import v.height
import v.width
import z0.Color

@Composable
fun MovieCardContent(painter: Painter, movie: MangaNodeCardData) {
    AsyncImage(
        painter = painter,
        contentDescription = movie.title,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .width(105.dp)
            .height(160.dp)
            .clip(AppShapes.medium)
    )

    // Underscores become spaces and the text is upper-cased, so a value printing as light_novel
    // shows as LIGHT NOVEL. The first padding acts as a margin outside the clipped chip; the last
    // pads the text inside the background.
    Text(
        movie.mediaType.toString().replace("_", " ").uppercase(),
        modifier = Modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xBB000000))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 12.sp
    )
    // The 135 dp top padding pushes the score chip down near the bottom of a 160 dp poster when
    // the caller stacks the pieces. The mean is printed exactly as its toString gives it.
    Text(
        "⭐ ${movie.mean}",
        modifier = Modifier
            .padding(start = 4.dp, top = 135.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xBB000000))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 12.sp
    )
}
