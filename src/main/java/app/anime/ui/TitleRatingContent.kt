/*
 * Composable that draws the item's image through drawLabel, passing colors as the image data, then
 * a media-type badge and, if the mean is positive, a star rating badge.
 */
package app.anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.v_2
import app.model.AnimeNodeCardData
import e0.v7_2
import p8.Spacing

class TitleRatingContent(val colors: c1.c_2, val item: AnimeNodeCardData) {
    @Composable
    operator fun invoke() {
        var cardModifier = v.m1_2.i(v.m1_2.n(u0.h.a_2.j, 105f), 160f)
        drawLabel(
            imageData = colors,
            description = item.title,
            modifier = v_2.w(cardModifier, Spacing.imageShape),
            contentScale = n1.f_2.a_2.a
        )
        val label = item.mediaType.toString().uppercase()
        // cardModifier is rebuilt from the base modifier for each badge, not chained onto the
        // image modifier.
        cardModifier = v_2.R(u0.h.a_2.j, 4f)
        cardModifier = v_2.w(cardModifier, b0.g_2.c(4f))
        // One colour value serves both badges, so they always match.
        val badgeColor = aa.c1_2.c(0xBB000000L)
        cardModifier = v_2.q(cardModifier, badgeColor)
        v7_2.b(label, v_2.S(cardModifier, 4f, 2f), z0.t_2.f, e2.d_2.o(12))
        val mean = item.mean
        // A null mean, or one of 0 or below, leaves out the rating badge; otherwise the text shows
        // item.mean as is.
        if (mean != null && mean > 0f) {
            cardModifier = v_2.V(u0.h.a_2.j, 4f, 135f, 0f, 0f, 12)
            cardModifier = v_2.w(cardModifier, b0.g_2.c(4f))
            cardModifier = v_2.q(cardModifier, badgeColor)
            v7_2.b("⭐ ${item.mean}", v_2.S(cardModifier, 4f, 2f), z0.t_2.f, e2.d_2.o(12))
        }
    }
}
