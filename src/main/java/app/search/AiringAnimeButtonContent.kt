/*
 * Draws the content of an Airing Anime button: an icon built from a vector path named
 * Outlined.CalendarToday, followed by the text Airing Anime. The icon and the text use one shared
 * tint value. The text also receives the modifier passed to the constructor, after v_2.V adjusts
 * it with an 8f value. The icon's vector is built only when d4.i0_2.b is still null.
 */
package app.search

import e0.u2_2
import e0.v7_2
import i0.r1_2

internal class AiringAnimeButtonContent(
    private val modifier: u0.h,
) : Function3<v.h1_2, i0.g_2, Int, Unit> {
    override fun invoke(scope: v.h1_2, composer: i0.g_2, flags: Int) {
        // The flag check keeps only the bits in 0x51 and compares the result with exactly 16. For
        // example, flags 0x10 gives 16, while 0x11 gives 17. Only when the result is 16 and
        // composer.y() returns true does composer.e() run alone, with no icon or text emitted.
        if((flags and 0x51) == 16 && composer.y()) {
            composer.e()
        } else {
            // The icon is built once and cached in a static field
            var icon = d4.i0_2.b
            // Because the cache lives on d4.i0_2 rather than on this object, it is null only until
            // the first run that reaches here. After that, every instance reuses the stored icon
            // without rebuilding the path.
            if(icon == null) {
                val builder = d1.c_2.a_2("Outlined.CalendarToday")
                val fillType = d1.m_2.a
                val fill = z0.q0_2(z0.t_2.b)
                val path = r1_2(null).apply {
                    i(20.0f, 3.0f)
                    f(-1.0f)
                    g(19.0f, 1.0f)
                    f(-2.0f)
                    n(2.0f)
                    g(7.0f, 3.0f)
                    g(7.0f, 1.0f)
                    g(5.0f, 1.0f)
                    n(2.0f)
                    g(4.0f, 3.0f)
                    d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    n(16.0f)
                    d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    f(16.0f)
                    d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    g(22.0f, 5.0f)
                    d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    b()
                    i(20.0f, 21.0f)
                    g(4.0f, 21.0f)
                    g(4.0f, 10.0f)
                    f(16.0f)
                    n(11.0f)
                    b()
                    i(20.0f, 8.0f)
                    g(4.0f, 8.0f)
                    g(4.0f, 5.0f)
                    f(16.0f)
                    n(3.0f)
                    b()
                }
                // The path from the apply block is handed over here together with the fill, so
                // every segment has to be added above this call. builder.d() then produces the
                // icon.
                d1.c_2.a_2.c(builder, path.a, fill)
                icon = builder.d()
                d4.i0_2.b = icon
            }
            val tint = z0.t_2.f
            // Any change to tint recolors both the icon and the text. The icon uses "Airing Anime"
            // as its content description, the same string the text shows.
            u2_2.b(
                icon,
                "Airing Anime",
                null,
                tint,
                composer,
                3120,
                4,
            )
            v7_2.b(
                "Airing Anime",
                androidx.compose.ui.platform.v_2.V(this.modifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                tint,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                390,
                0,
                65528,
            )
        }
    }
}
