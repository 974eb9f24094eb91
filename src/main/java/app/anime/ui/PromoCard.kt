/*
 * Renders a promo card: the card, and everything inside it, composes with the app's ripple theme
 * provided locally. The card draws a two-dp border whose linear gradient runs between the theme's
 * gradient start and end colors at 80 percent alpha. Its body comes from a PromoCardContent object
 * that is built and invoked on each composition, and the data, painter and three callbacks pass
 * through to it unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.anime.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.model.PromoCardData
import app.theme.AppRippleTheme
import app.theme.LocalAppColors

/**
 * Padding comes before height, so the card itself is 200 dp tall with 8 dp of space outside it.
 * RoundedCornerShape(2) takes a percentage of the shape's smaller side. On a card 200 dp tall and
 * wider than that, each corner is rounded by 4 dp. The painter must already be loaded by the
 * caller, because this function only draws it.
 */
@Composable
fun PromoCard(
    promoCardData: PromoCardData,
    painter: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onShareClick: () -> Unit,
    onOpenClick: () -> Unit,

    ) {

    // The card and its content compose with the app's ripple theme.
    CompositionLocalProvider(
        LocalRippleTheme provides AppRippleTheme,
        content = {
            Card(
                modifier = modifier.padding(8.dp).height(200.dp),
                shape = RoundedCornerShape(2),
                border = BorderStroke(
                    2.dp,
                    Brush.linearGradient(
                        listOf(
                            LocalAppColors.current.gradientStart.copy(alpha = 0.8f),
                            LocalAppColors.current.gradientEnd.copy(alpha = 0.8f),
                        )
                    )
                ),
                elevation = 4.dp,
            ) {
                // no recomposition hints are passed on to the content
                PromoCardContent(
                    promoCardData = promoCardData,
                    painter = painter,
                    onClick = onClick,
                    changed = 0,
                    onShareClick = onShareClick,
                    onOpenClick = onOpenClick
                )()
            }
        })

}
