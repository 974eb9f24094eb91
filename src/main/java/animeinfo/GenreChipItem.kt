/*
 * Renders one genre from a fixed list as a small uppercase pill coloured from the app theme, for
 * use as an item of a lazy list or row.
 */
package animeinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarex.rockmal.model.mal.Genre
import app.theme.AppThemeLocals

class GenreChipItem(private val genres: List<Genre>) {
    @Composable
    operator fun invoke(scope: LazyItemScope,index: Int) {
        // index must lie within genres, or the lookup throws IndexOutOfBoundsException.
        val genre = genres[index]
        val text = genre.name.uppercase()
        Text(
            text = text,modifier = Modifier
                .padding(horizontal = 4.dp)
                .clip(RoundedCornerShape(50))
                .background(AppThemeLocals.current.chipBackground)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = AppThemeLocals.current.chipText,
            fontSize = 10.sp
        )
    }
}
