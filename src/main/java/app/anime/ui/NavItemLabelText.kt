/*
 * Label for a NavItem. It loads the titleRes string, upper-cases it and shows it on one line in
 * the button typography, colored by colorState, which is read during composition so color changes
 * recompose it.
 */
package app.anime.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.core.os.ConfigurationCompat

internal class NavItemLabelText(
    private val item: NavItem,
    colorState: State<Color>,
) {
    private val colorState: State<Color> = colorState

    @Composable
    operator fun invoke(scope: BoxScope) {
            val titleRes = item.titleRes
            // The label text comes from titleRes, upper-cased in the configuration's first locale.
            val stringResource = stringResource(titleRes)
            val currentLocale = ConfigurationCompat.getLocales(LocalConfiguration.current)
            // currentLocale[0] is null when the configuration lists no locales, and the !! then
            // throws NullPointerException.
            val locale = currentLocale[0]
            // Case mapping follows that locale, so in Turkish "list" becomes "LİST" with a dotted
            // capital I.
            val upperCase = stringResource.uppercase(locale!!)
            Text(upperCase, color = colorState.value, maxLines = 1, style = MaterialTheme.typography.button)
    }
}
