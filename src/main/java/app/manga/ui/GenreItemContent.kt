/*
 * Renders the genre at index as an uppercase pill-shaped label, coloured with the genre background
 * and text colours from LocalAppColors.
 */
package app.manga.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarex.rockmal.model.mal.Genre
import app.theme.LocalAppColors

@Composable
internal fun GenreItemContent(  // genre items
    genres: List<Genre>,
    index: Int
) {
    // index must lie within genres, or the lookup throws. The first padding spaces neighbouring
    // pills apart, while the second, applied after background, pads the text inside the coloured
    // pill.
    genres[index].name.uppercase().let { genre ->
        Text(
            genre,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .clip(RoundedCornerShape(50))
                .background(LocalAppColors.current.genreBackground)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = LocalAppColors.current.genreText,
            fontSize = 10.sp
        )
    }
}
