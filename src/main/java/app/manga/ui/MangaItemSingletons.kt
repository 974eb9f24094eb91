/*
 * Holds shared composable lambdas for the manga item list: a top bar and two fixed-height spacers
 * used as lazy list items.
 */
package app.manga.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.anime.ui.ScreenTopBar

public final object MangaItemSingletons {

    var `lambda-1`: @Composable () -> Unit = {
        ScreenTopBar()
    }

    var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Narrower 10dp gap, compared with lambda-2's 16dp.
     */
    var `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
}
