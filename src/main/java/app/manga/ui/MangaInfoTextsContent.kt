/*
 * Draws a manga's score, chapter count, status and rank as a row of texts inside an existing
 * ConstraintLayout scope. Each text is attached to its reference through a constraint object built
 * from the previous text's reference and anchorRef. Chapters are placed from scoreRef, status from
 * chapterRef and rank from statusRef. Score and rank may be left out, while the chapter and status
 * texts are always drawn.
 */
package app.manga.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import java.util.Locale

private class MangaInfoTextsContent(
    private val score: String?,
    private val chapters: Int?,
    private val scope: ConstraintLayoutScope,
    private val chapterRef: ConstrainedLayoutReference,
    private val scoreRef: ConstrainedLayoutReference,
    private val anchorRef: ConstrainedLayoutReference,
    private val status: String?,
    private val statusRef: ConstrainedLayoutReference,
    private val rank: Int?,
    private val scoreLink: ConstrainedLayoutReference,
    private val rankRef: ConstrainedLayoutReference,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The score arrives as a string, so the literal text "null" is treated the same as a
        // missing score.
        if (score != null && score != "null") {
            Text(
                text = "⭐ $score",
                modifier = with(scope) {
                    Modifier
                        .constrainAs(scoreRef, ConstrainPairStart(scoreLink, anchorRef))
                }
                    .padding(end = 8.dp),
                fontWeight = FontWeight.Normal,
            )
        }
        Text(
            // A chapter count of 0 is shown as unknown
            text = "\uD83D\uDCD1 ${
                if (chapters == null || chapters != 0) {
                    chapters
                } else {
                    "??"
                }
            }",
            modifier = with(scope) {
                Modifier
                    .constrainAs(chapterRef, ConstrainPairEnd(scoreRef, anchorRef))
            }
                .padding(end = 8.dp),
            fontWeight = FontWeight.Normal,
        )
        // Status is upper-cased with the device locale and its underscores become spaces; for
        // example, plan_to_read is shown as PLAN TO READ.
        Text(
            text = "\uD83D\uDD16 ${status?.uppercase(Locale.getDefault())?.replace("_", " ")}",
            modifier = with(scope) {
                Modifier
                    .constrainAs(statusRef, ConstrainPairAlt(chapterRef, anchorRef))
            }
                .padding(end = 8.dp),
            fontWeight = FontWeight.Normal,
        )
        // Rank is shown only when it is positive, so a rank of 0 or below produces no text.
        if (rank != null && rank > 0) {
            Text(
                text = "\uD83D\uDCC8 #${rank}",
                modifier = with(scope) {
                    Modifier
                        .constrainAs(rankRef, ConstrainStartAndTop(statusRef, anchorRef))
                }
                    .padding(end = 8.dp),
                fontWeight = FontWeight.Normal,
            )
        }
    }

}
