package app.anime.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import e0.v7_2
import e0.y7_2
import e0.z7_2
import java.util.Locale

internal class NavItemLabelText(
    private val item: NavItem,
    colorState: r.k_2,
) : (v.i_2, i0.g_2, Int) -> Unit {
    private val colorState: i0.x2<z0.t_2> = colorState

    override fun invoke(scope: v.i_2, composer: i0.g_2, flags: Int) {
        if (flags and 0x0051 != 16 || !composer.y()) {
            val titleRes = item.titleRes

            val localConfiguration = androidx.compose.ui.platform.d0_2.a_5
            composer.o(localConfiguration)
            val resources = (composer.o(androidx.compose.ui.platform.d0_2.b_4) as Context).resources
            // The label text comes from titleRes, resolved through the Context read from the
            // composer.
            val stringResource = resources.getString(titleRes)
            val configuration = composer.o(localConfiguration) as Configuration
            // API 24 and later read the locale list from configuration. Older releases fall back
            // to the single configuration.locale.
            val currentLocale = if (Build.VERSION.SDK_INT >= 24) {
                val localeList = g3.f_2.a(configuration)
                g3.i_2(g3.l_2(localeList))
            } else {
                val locales = arrayOf<Locale>(configuration.locale)
                if (Build.VERSION.SDK_INT >= 24) {
                    g3.i_2(g3.l_2(g3.i_2.a_2.a(locales)))
                } else g3.i_2(g3.j_2(locales))
            }
            val locale = currentLocale.a.get()
            // !! throws NullPointerException if no locale is returned. Uppercasing follows that
            // locale; for example, "list" becomes "LİST" under Turkish.
            val upperCase = stringResource.uppercase(locale!!)
            v7_2.b(upperCase, null, colorState.value.a, 0L,
                null, null, null,
                0L, null,
                null, 0L, 0, false, 1, null,
                (composer.o(z7_2.a_5) as y7_2).k,
                composer, 0, 3072, 24570)
        } else {
            composer.e()
        }
    }
}
