/*
 * Lays out an anime card inside a ConstraintLayout scope. invoke resets the scope, creates four
 * references and places the poster and up to three badges using the shared constraint objects.
 * Each badge appears only when its data qualifies: a score above zero, a type other than the text
 * NULL in any letter case, and a non-null rank. Every reference is created even when its badge is
 * hidden.
 */
package app.anime.ui

import aa.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.background
import androidx.compose.ui.platform.clip
import androidx.compose.ui.platform.padding
import app.model.AnimeCardData
import b0.RoundedCornerShape
import c1.Painter
import e0.Text
import e2.sp
import j2.dp
import m2.ConstraintLayoutScope
import n1.ContentScale
import p8.AppShapes
import ui.zindex.Modifier
import v.fillMaxWidth
import v.height
import z0.Color

class MovieInfoContent(
    private val layoutInfo: ConstraintLayoutScope,
    private val onDetail: () -> Unit,
    private val posterPainter: Painter,
    private val movieData: AnimeCardData,
    private val rank: Int?
) {
    @Composable
    operator fun invoke() {
        // reset comes before createRefs, so the four references come from a cleared scope each
        // time invoke runs.
        layoutInfo.reset()
        // The references are assigned by position, so rankRef is the third reference and typeRef
        // the fourth.
        val (imageRef, scoreRef, rankRef, typeRef) = layoutInfo.createRefs()
        with(layoutInfo) {
            // The poster spans the full width, is fixed at 180 dp tall, and is cropped to fill
            // that area.
            AsyncImage(
                painter = posterPainter, contentDescription = movieData.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(imageRef, ImageConstraints)
                    .height(180.dp)
                    .clip(AppShapes.medium)
            )
            // A score of 0.0 counts as no score and hides the badge; 7.5 shows as ⭐ 7.5.
            if (movieData.score > 0.0f) {
                Text(
                    text = "⭐ ${movieData.score}",
                    modifier = Modifier
                        .constrainAs(scoreRef, ScoreConstraints)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xBB000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
            // The comparison is on the upper-cased text, so null, Null and NULL all hide the
            // badge, while tv shows as TV.
            if (movieData.type.uppercase() != "NULL") {
                Text(
                    movieData.type.uppercase(),
                    modifier = Modifier
                        .constrainAs(typeRef, TypeConstraints)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xBB000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
            // The rank is formatted with a hash, so 12 shows as #12.
            rank?.let {
                Text(
                    "#$it",
                    modifier = Modifier
                        .constrainAs(rankRef, RankConstraints)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xBB000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
        }
    }
}
