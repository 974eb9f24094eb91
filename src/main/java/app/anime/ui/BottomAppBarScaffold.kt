/*
 * Draws a 56dp bottom bar in the theme's primary color with a row of clickable action icons, and
 * lays a floating action button over the bar's top edge near its end. A ConstraintLayout pins the
 * bar to the parent's bottom and places the button relative to the bar. Taps are passed back
 * through onActionClick, with the tapped item, and through onFabClick.
 */
package app.anime.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * A null items list, like an empty one, leaves the row empty, so only the bar and the button are
 * drawn.
 */
@Composable
fun BottomAppBarScaffold(
    modifier: Modifier,
    onFabClick: () -> Unit,
    items: List<ActionItem>? = null,
    onActionClick: (ActionItem) -> Unit,
    fabIcon: @Composable () -> Unit
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        val (bar, fab) = createRefs()

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .constrainAs(bar) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 8.dp
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each item becomes a 48dp circular tap target, since RoundedCornerShape(50) means
                // 50 percent corners. Clipping before clickable keeps the ripple inside the
                // circle.
                items?.forEach { item ->
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(50))
                            .clickable {
                                onActionClick(item)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The fixed tint overrides the onPrimary content color that the Surface
                        // provides.
                        Icon(
                            item.icon,
                            contentDescription = item.title,
                            modifier = Modifier.padding(4.dp),
                            tint = Color(0xEEFFFFFF)
                        )
                    }
                }
            }
        }

        FloatingActionButton(
            onClick = { onFabClick() },
            // Centered on the bar's top edge, inset from its end
            modifier = Modifier.constrainAs(fab) {
                // The 28dp margin is measured from the bar's end to the button's end.
                end.linkTo(bar.end, margin = 28.dp)
                // Both vertical edges are tied to the same line, so ConstraintLayout splits the
                // button's height evenly around bar.top.
                top.linkTo(bar.top)
                bottom.linkTo(bar.top)
            },
            shape = RoundedCornerShape(24.dp),
            backgroundColor = MaterialTheme.colors.secondary,
            contentColor = MaterialTheme.colors.onSecondary
        ) {
            fabIcon()
        }
    }
}
