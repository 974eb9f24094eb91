/*
 * Holds three reusable composable lambdas for the profile screen: the contents of its two outlined
 * buttons and a fixed-height spacer for lazy lists. Keeping them as stored values lets callers
 * pass the same lambda instances as button content on every recomposition.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.OpenInBrowser
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ProfileComposables {
    /**
     * Icon and label sit in their own Row, vertically centred, so the pair stays aligned whatever
     * height the enclosing button gives its RowScope.
     */
    val historyButtonContent: @Composable (RowScope.() -> Unit) = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description; only the text beside it labels the button.
            Icon(imageVector = Icons.Outlined.History, contentDescription = null)
            // 4dp gap separates the icon from its label; the MAL button below uses the same gap.
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "List History")
        }
    }

    val openOnMalButtonContent: @Composable (RowScope.() -> Unit) = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageVector = Icons.Outlined.OpenInBrowser, contentDescription = null)
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "Open on MAL")
        }
    }

    /**
     * Needs a LazyItemScope receiver, so it can only be emitted from a lazy-list item; it adds
     * 56dp of empty height.
     */
    val spacerContent: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(56.dp))
    }
}
