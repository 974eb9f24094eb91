package app.anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import b1.drawWithCache
import j2.Dp
import ui.zindex.Modifier
import z0.Brush
import z0.Shape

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
