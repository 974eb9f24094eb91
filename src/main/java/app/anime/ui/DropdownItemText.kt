/*
 * Text lambda for a dropdown row. Unless flags masked with 0x51 equal 16 and composer.y() is true,
 * it reads AppColors from LocalAppColors and passes text and colors.textColor() to v7_2.b;
 * otherwise only composer.e() runs. For example, flags 0x10 with y() true takes the else branch.
 */
package app.anime.ui

import app.theme.AppColors
import app.theme.LocalAppColors
import e0.v7_2

internal class DropdownItemText(
    private val text: String,
) : (v.h1_2, i0.g_2, Int) -> Unit {
    override fun invoke(scope: v.h1_2, composer: i0.g_2, flags: Int) {
        if (flags and 0x0051 != 16 || !composer.y()) {
            composer.f(1985278029)
            val colors = composer.o(LocalAppColors) as AppColors
            composer.C()
            v7_2.b(
                text, null, colors.textColor(),
                0L, null, null,
                null, 0L, null,
                null, 0L, 0, false, 0, null,
                null, composer, 0, 0, 65530
            )
        } else {
            composer.e()
        }
    }
}
