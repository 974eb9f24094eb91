/*
 * Composables that draw a clickable header row: an uppercased bold title and, on the trailing
 * side, an indicator picked by an integer status code. Both functions branch the same way for
 * -4/-3 (a "CACHED" badge on the theme secondary color) and 0 (a small spinner). They differ on
 * the other codes: CacheStatus shows a "FAILED" badge for -2/-1, while CacheStatusWithMore shows a
 * "MORE" link for 1. Colors come from LocalAppColors.
 */
package app.anime.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DoubleArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/**
 * The default status of 1 draws nothing on the right. A null onClick still leaves the row
 * clickable, but a tap does nothing.
 */
@Composable
fun CacheStatus(
	text: String,
	status: Int = 1,
	onClick: (() -> Unit)? = null
) {
	// clickable comes before padding, so the 8dp padding is inside the touch area. SpaceBetween
	// pushes the title and the indicator to opposite edges of the full width.
	Row(
		modifier = Modifier
			.clickable { onClick?.invoke() }
			.padding(8.dp)
			.fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceBetween
	) {
		Text(text = text.uppercase(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
		// -4/-3: cached, -2/-1: failed, 0: in progress
		when (status) {
			-4, -3 -> {
				val colors = LocalAppColors.current
				Text(
					text = "CACHED",
					modifier = Modifier
						.background(colors.secondary, RectangleShape)
						.padding(horizontal = 4.dp, vertical = 2.dp),
					color = Color.White.copy(alpha = 0.9f),
					fontSize = 12.sp,
					fontWeight = FontWeight.SemiBold
				)
			}
			-2, -1 -> {
				val colors = LocalAppColors.current
				Text(
					text = "FAILED",
					modifier = Modifier
						.background(colors.error, RectangleShape)
						.padding(horizontal = 4.dp, vertical = 2.dp),
					color = Color.White.copy(alpha = 0.9f),
					fontSize = 12.sp,
					fontWeight = FontWeight.SemiBold
				)
			}
			// 0 shows an indeterminate spinner, 14dp square with a 2dp stroke, in the primary
			// color.
			0 -> {
				val modifier = Modifier.width(14.dp).height(14.dp)
				CircularProgressIndicator(
					modifier = modifier,
					color = LocalAppColors.current.primary,
					strokeWidth = 2.dp
				)
			}
			// 1 draws a zero-size box, which looks the same as the else branch. Any code outside
			// -4..1, such as 2 or -5, also renders nothing.
			1 -> Box(Modifier.size(0.dp))
			else -> {
			}
		}
	}
}

/**
 * There is no failed branch here, so -2/-1 fall into else and show nothing. Codes other than -4,
 * -3, 0 and 1 also render nothing on the right.
 */
@Composable
fun CacheStatusWithMore(
	text: String,
	status: Int = 1,
	onClick: (() -> Unit)? = null
) {
	Row(
		modifier = Modifier
			.clickable { onClick?.invoke() }
			.padding(8.dp)
	) {
		Text(text = text.uppercase(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
		// The weighted spacer takes up the width left over, which pushes the indicator to the
		// trailing edge.
		Spacer(Modifier.weight(1f))
		// -4/-3: cached, 0: in progress, 1: more
		when (status) {
			-4, -3 -> {
				val colors = LocalAppColors.current
				Text(
					text = "CACHED",
					modifier = Modifier
						.background(colors.secondary, RectangleShape)
						.padding(horizontal = 4.dp, vertical = 2.dp),
					color = Color.White.copy(alpha = 0.9f),
					fontSize = 12.sp,
					fontWeight = FontWeight.SemiBold
				)
			}
			0 -> {
				val modifier = Modifier.width(14.dp).height(14.dp)
				CircularProgressIndicator(
					modifier = modifier,
					color = LocalAppColors.current.primary,
					strokeWidth = 2.dp
				)
			}
			// The default status of 1 shows a "MORE" label followed by a double-arrow icon, both
			// tinted with the primary color.
			1 -> {
				Row {
					Text(
						text = "MORE",
						color = LocalAppColors.current.primary,
						fontSize = 14.sp,
						fontWeight = FontWeight.SemiBold
					)
					Icon(
						Icons.Outlined.DoubleArrow,
						contentDescription = "More",
						tint = LocalAppColors.current.primary
					)
				}
			}
			else -> {
			}
		}
	}
}
