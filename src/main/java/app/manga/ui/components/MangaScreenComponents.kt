package app.manga.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import app.anime.ui.BorderDrawWithCache
import app.anime.ui.LoadStateContent
import app.anime.ui.PullRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * The details under pull-to-refresh: a pull calls onRefresh; loadingStatus picks what shows, as
 * LoadStateContent reads it (0 a spinner, -1 and -2 the error with its retry, which also calls
 * onRefresh, else the content).
 */
@Composable
fun RefreshLayout(loadingStatus: State<Int>, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    PullRefresh(rememberSwipeRefreshState(isRefreshing = false), onRefresh) {
        LoadStateContent(loadingStatus, onRefresh, content)
    }
}

/** A dashed border of the given width in color along shape: dashes on long, gaps off long. */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, on: Dp, off: Dp): Modifier =
    drawWithCache(BorderDrawWithCache(shape, width, on, off, SolidColor(color)))
