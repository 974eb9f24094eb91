package animeinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

// Adds one lazy list item for every entry of the list.
fun <T> LazyListScope.listItems(
    list        : List<T>,
    itemContent : @Composable LazyItemScope.(T) -> Unit
) {
    // Gives no key, so items are tracked by position. Reordering the list moves remembered state
    // between rows.
    items(list) { item -> itemContent(item) }
}
