/*
 * Draws a painter as an image, passing the description, modifier and scaling straight to Compose's
 * Image, with nothing added or changed.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** A cover or poster picture. */
@Composable
fun CoverImage(painter: Painter, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    Image(painter = painter, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
