/*
 * Draws a row of four bold stat texts (rating, episodes, status, rank) in a ConstraintLayout. Each
 * text is placed with constrainAs on its own reference and a constraint built from the previous
 * text's reference plus centerRef. Content must be called inside the ConstraintLayout that owns
 * scope and every passed reference. The rating text appears only for a non-null rating, yet the
 * episode text stays anchored to ratingRef either way. Each constraint is held in remember keyed
 * on its two references, so it is rebuilt only when those references change.
 */
package animeinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
// The stat row's constraints after the first text are those of its manga twin (MangaInfoTextsContent).
import app.manga.ui.ConstrainPairEnd as ScheduleFetchBlock
import app.manga.ui.ConstrainPairAlt as StatusConstraint
import app.manga.ui.ConstrainStartAndTop as RankConstraint

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class AnimeCardContentLambda(
    private val rating: Float?,
    private val episodes: Int?,
    private val scope: ConstraintLayoutScope,
    private val episodesRef: ConstrainedLayoutReference,
    private val ratingRef: ConstrainedLayoutReference,
    private val centerRef: ConstrainedLayoutReference,
    private val status: String?,
    private val statusRef: ConstrainedLayoutReference,
    private val rank: String?,
    private val rankRef: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference
) {
    @Composable
    fun Content() {
        // with(scope) makes constrainAs available on the Modifier chains below.
        with(scope) {
            if (rating != null) {
                // Only the rating uses startRef; the other three texts chain off the reference
                // drawn before them.
                val ratingConstraint = remember(startRef, centerRef) { PairConstraint(startRef, centerRef) }
                Text(
                    text = "⭐ $rating",
                    modifier = Modifier
                        .constrainAs(ratingRef, ratingConstraint)
                        .padding(end = 8.dp),
                    fontWeight = FontWeight.Bold
                )
            }
            // An episode count of 0 means the count is unknown
            val episodesConstraint = remember(ratingRef, centerRef) { ScheduleFetchBlock(ratingRef, centerRef) }
            // For example, episodes = 12 shows 12, while null and 0 both fall back to ??.
            Text(
                text = "\uD83C\uDFAC ${if (episodes != null && episodes != 0) episodes else "??"}",
                modifier = Modifier
                    .constrainAs(episodesRef, episodesConstraint)
                    .padding(end = 8.dp),
                fontWeight = FontWeight.Bold
            )
            val statusConstraint = remember(episodesRef, centerRef) { StatusConstraint(episodesRef, centerRef) }
            // A null status passes through the safe call, and the template then prints the word
            // null.
            Text(
                text = "\uD83D\uDCFA ${status?.uppercase()}",
                modifier = Modifier
                    .constrainAs(statusRef, statusConstraint)
                    .padding(end = 8.dp),
                fontWeight = FontWeight.Bold
            )
            val rankConstraint = remember(statusRef, centerRef) { RankConstraint(statusRef, centerRef) }
            // rank has no null check, so a null rank shows as #null.
            Text(
                text = "\uD83D\uDCC8 #$rank",
                modifier = Modifier
                    .constrainAs(rankRef, rankConstraint)
                    .padding(end = 8.dp),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
