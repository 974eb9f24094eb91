/*
 * Draws a small dark rounded badge with the item's list status. When a list entry exists and its
 * score is positive, a grey line showing that score follows the badge.
 */
package app.anime.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.AnimeNodeCardData
import app.cache.entity.AnimeListStatusEntity

@Composable
fun ScoreHeader(
	item: AnimeNodeCardData,
	score: AnimeListStatusEntity?
) {
	// The status is turned into a string, uppercased, and its underscores are replaced with
	// spaces; for example "plan_to_watch" becomes "PLAN TO WATCH".
	val status = item.status.toString().uppercase().replace("_", " ")
	Text(
		text = status,
		modifier = Modifier
			.padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
			.clip(RoundedCornerShape(4.dp))
			.background(Color.DarkGray)
			.padding(horizontal = 4.dp, vertical = 2.dp),
		color = Color.White,
		fontSize = 10.sp
	)
	if (score != null) {
		val given = score.score
		// A null entry hides the score line, and so does a score of zero or less.
		if (given > 0) {
			Text(
				text = "Given Score: \u2b50 " + given,
				modifier = Modifier
					.padding(start = 4.dp, end = 4.dp)
					.clip(RoundedCornerShape(4.dp))
					.padding(horizontal = 2.dp, vertical = 2.dp),
				color = Color.Gray,
				fontSize = 10.sp
			)
		}
	}
}
