/*
 * Draws a button body made of a vector icon followed by a text label, as a composable lambda
 * taking a scope, a composer and a change mask. On the first call the icon is assembled from four
 * filled paths into a builder named "Outlined.MenuBook" and stored in the static c1_2.e, so later
 * calls reuse that one instance. The icon and the label share one tint value.
 */
package app.search

import aa.c1_2
import androidx.compose.ui.platform.v_2
import d1.c_2
import e0.u2_2
import e0.v7_2
import i0.g_2
import i0.r1_2
import ui.zindex.h
import v.h1_2
import z0.q0_2
import z0.t_2


/**
 * modifier is applied only to the label, after passing through v_2.V, never to the icon.
 */
class MangaRankingButtonContent(val modifier: h
):
    (h1_2, g_2, Int) -> Unit {
    override fun invoke(scope: h1_2, composer: g_2, changed: Int) {
        // When the bits selected by 0x51 equal exactly 16 and composer.y() returns true, only
        // composer.e() is called and nothing is built or emitted on this pass; any other mask
        // takes the else branch.
        if ((changed and 0x51) == 16 && composer.y()) {
            composer.e()
        } else {
            // Build the menu-book icon once and keep it cached
            var icon = c1_2.e
            // The null check means the build runs only while c1_2.e is unset; once the finished
            // icon is stored, this whole block is skipped.
            if (icon == null) {
                val builder = c_2.a_2("Outlined.MenuBook")
                // One color value feeds all four fill objects, so changing it here recolors every
                // path of the icon.
                val fillColor = t_2.b

                // Each of the four paths follows the same steps: a fresh fill and path object, a
                // series of drawing calls, b() to finish, then c_2.a_2.c hands its a property and
                // fill to the builder, which receives them in the order written here.
                val bookFill = q0_2(fillColor)
                val bookPath = r1_2(null)
                bookPath.i(21.0f, 5.0f)
                bookPath.d(-1.11f, -0.35f, -2.33f, -0.5f, -3.5f, -0.5f)
                bookPath.d(-1.95f, 0.0f, -4.05f, 0.4f, -5.5f, 1.5f)
                bookPath.d(-1.45f, -1.1f, -3.55f, -1.5f, -5.5f, -1.5f)
                bookPath.j(2.45f, 4.9f, 1.0f, 6.0f)
                bookPath.n(14.65f)
                bookPath.d(0.0f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f)
                bookPath.d(0.1f, 0.0f, 0.15f, -0.05f, 0.25f, -0.05f)
                bookPath.c(3.1f, 20.45f, 5.05f, 20.0f, 6.5f, 20.0f)
                bookPath.d(1.95f, 0.0f, 4.05f, 0.4f, 5.5f, 1.5f)
                bookPath.d(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                bookPath.d(1.65f, 0.0f, 3.35f, 0.3f, 4.75f, 1.05f)
                bookPath.d(0.1f, 0.05f, 0.15f, 0.05f, 0.25f, 0.05f)
                bookPath.d(0.25f, 0.0f, 0.5f, -0.25f, 0.5f, -0.5f)
                bookPath.m(6.0f)
                bookPath.c(22.4f, 5.55f, 21.75f, 5.25f, 21.0f, 5.0f)
                bookPath.b()
                bookPath.i(21.0f, 18.5f)
                bookPath.d(-1.1f, -0.35f, -2.3f, -0.5f, -3.5f, -0.5f)
                bookPath.d(-1.7f, 0.0f, -4.15f, 0.65f, -5.5f, 1.5f)
                bookPath.m(8.0f)
                bookPath.d(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                bookPath.d(1.2f, 0.0f, 2.4f, 0.15f, 3.5f, 0.5f)
                bookPath.m(18.5f)
                bookPath.b()
                c_2.a_2.c(builder, bookPath.a, bookFill)

                val upperLineFill = q0_2(fillColor)
                val upperLinePath = r1_2(null)
                upperLinePath.i(17.5f, 10.5f)
                upperLinePath.d(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f)
                upperLinePath.m(9.24f)
                upperLinePath.c(19.21f, 9.09f, 18.36f, 9.0f, 17.5f, 9.0f)
                upperLinePath.d(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f)
                upperLinePath.n(1.66f)
                upperLinePath.c(14.13f, 10.85f, 15.7f, 10.5f, 17.5f, 10.5f)
                upperLinePath.b()
                c_2.a_2.c(builder, upperLinePath.a, upperLineFill)

                val middleLineFill = q0_2(fillColor)
                val middleLinePath = r1_2(null)
                middleLinePath.i(13.0f, 12.49f)
                middleLinePath.n(1.66f)
                middleLinePath.d(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f)
                middleLinePath.d(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f)
                middleLinePath.m(11.9f)
                middleLinePath.d(-0.79f, -0.15f, -1.64f, -0.24f, -2.5f, -0.24f)
                middleLinePath.c(15.8f, 11.66f, 14.26f, 11.96f, 13.0f, 12.49f)
                middleLinePath.b()
                c_2.a_2.c(builder, middleLinePath.a, middleLineFill)

                val lowerLineFill = q0_2(fillColor)
                val lowerLinePath = r1_2(null)
                lowerLinePath.i(17.5f, 14.33f)
                lowerLinePath.d(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f)
                lowerLinePath.n(1.66f)
                lowerLinePath.d(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f)
                lowerLinePath.d(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f)
                lowerLinePath.n(-1.52f)
                lowerLinePath.c(19.21f, 14.41f, 18.36f, 14.33f, 17.5f, 14.33f)
                lowerLinePath.b()
                c_2.a_2.c(builder, lowerLinePath.a, lowerLineFill)

                // builder.d() is called only after all four paths are added, so the cached icon
                // always holds the complete set.
                icon = builder.d()
                c1_2.e = icon
            }
            val tint = t_2.f
            u2_2.b(icon, "Manga Ranking", null, tint, composer, 3120, 4)
            v7_2.b(
                "Manga Rank", v_2.V(modifier, 8f, 0.0f, 0.0f, 0.0f, 14), tint, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 390, 0, 65528
            )
        }
    }
}
