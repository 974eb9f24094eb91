/*
 * Unless flags masked with 0xb equal 2 and composer.y() is true, passes locals, item.title, a
 * modifier built from 120f, 180f and AppShapes.thumbnail, and n1.f_2.a_2.a to
 * RockMalText.RockMalImage. Otherwise only composer.e() runs.
 */
package app.anime.ui

import app.model.AnimeNodeCardData
import app.theme.AppShapes

internal class NavIconRow(
    private val locals: c1.c_2,
    private val item: AnimeNodeCardData,
) : (i0.g_2, Int) -> Unit {
    override fun invoke(composer: i0.g_2, flags: Int) {
        if (flags and 0x0000000b != 2 || !composer.y()) {
            val modifier = androidx.compose.ui.platform.v_2.w(v.m1_2.i(v.m1_2.n(u0.h.a_2.j, 120f), 180f),
                AppShapes.thumbnail)
            val title = item.title
            val contentScale = n1.f_2.a_2.a
            RockMalText.RockMalImage(locals, title, modifier,
                null, contentScale, 0.0f, null, composer, 24584, 104)
        } else {
            composer.e()
        }
    }
}
