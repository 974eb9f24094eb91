/*
 * Draws a top app bar: an elevated themed surface holding a row with a back slot, a title that
 * takes the remaining width, and an action slot. Each slot is a round clickable box with 16dp
 * padding. It forwards taps to its optional callback and shows its icon only when one is passed.
 * The title takes the surface's translucent white content color, and the icons use a brighter
 * white tint.
 */
package app.anime.ui

import app.theme.AppTheme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The default RoundedCornerShape(0) gives square corners. textAlign only moves the text within the
 * title's weighted space.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    headerText: String,
    navIcon: ImageVector? = null,
    actionIcon: ImageVector? = null,
    shape: Shape = RoundedCornerShape(0),
    textAlign: TextAlign = TextAlign.Start,
    onBack: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null,
) {
    // A contentColor of 0x99FFFFFF is white at about 60% alpha; the title uses it because it sets
    // no color of its own.
    Surface(
        modifier = modifier,
        shape = shape,
        color = AppTheme.colors.surface,
        contentColor = Color(0x99FFFFFF),
        elevation = 8.dp,
    ) {
        // Top alignment lines the title up with the top of the padded icon boxes rather than
        // centering it between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The clickable area stays in place even when no icon is set
            Box(
                modifier = Modifier.clip(RoundedCornerShape(50)).clickable { onBack?.invoke() }.padding(16.dp)
            ) {
                // With a null navIcon the box is just its 32dp of padding. With a null onBack a
                // tap does nothing.
                navIcon?.let { navIcon ->
                    Icon(
                        imageVector = navIcon,
                        contentDescription = "Go Back",
                        tint = Color(0xEEFFFFFF),
                    )
                }
            }
            // weight(1f) gives the title all the width left after both boxes, so a long header
            // wraps inside that span instead of pushing the action box out.
            Text(
                text = headerText,
                modifier = Modifier.padding(start = 16.dp).weight(1f),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = textAlign,
            )
            // This box mirrors the back box but forwards taps to onAction; a null onAction ignores
            // the tap.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(50)).clickable { onAction?.invoke() }.padding(16.dp)
            ) {
                actionIcon?.let { action ->
                    Icon(
                        imageVector = action,
                        contentDescription = "Action",
                        tint = Color(0xEEFFFFFF),
                    )
                }
            }
        }
    }
}
