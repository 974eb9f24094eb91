/*
 * Turns the dashed border into a modifier. invoke appends a drawWithCache layer built from
 * BorderDrawWithCache to the given modifier chain.
 */
package app.anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

class CardShadowModifier(
    private val shape: Shape,
    private val borderWidth: Dp,
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val brush: Brush
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.then(
            Modifier.drawWithCache(
                remember(shape, borderWidth, dashLength, gapLength, brush) {
                    BorderDrawWithCache(shape, borderWidth, dashLength, gapLength, brush)
                }
            )
        )
    }
}
