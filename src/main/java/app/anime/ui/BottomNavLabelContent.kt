package app.anime.ui

internal class BottomNavLabelContent(
    private val item: NavItem,
    colorState: r.k_2,
) : (v.i_2, i0.g_2, Int) -> Unit {
    private val colorState: i0.x2<z0.t_2> = colorState

    override fun invoke(scope: v.i_2, composer: i0.g_2, flags: Int) {
        // Skipped only when the flag bits under mask 0x51 equal 16 and composer.y() is true. The
        // label shows item.route, tinted with colorState's current value.
        if (flags and 0x0051 != 16 || !composer.y()) {
            e0.u2_2.b(
                item.route, null, null, colorState.value.a,
                composer, 0x00000030, 0x00000004
            )
        } else {
            composer.e()
        }
    }
}
