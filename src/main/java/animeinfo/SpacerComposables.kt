/*
 * Fixed-height spacer items for lazy lists. They are kept as shared lambda properties.
 */
package animeinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer items for lazy lists.
 */
object SpacerComposables {
    /**
     * The LazyItemScope receiver lets the lambda be passed directly as item content.
     */
    val spacer16Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }

    /**
     * Same as the 16 dp spacer but 10 dp tall.
     */
    val spacer10Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(10.dp)
        )
    }
}
