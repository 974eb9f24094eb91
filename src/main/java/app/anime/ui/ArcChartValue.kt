package app.anime.ui

import androidx.compose.ui.graphics.Color

/** One arc of an ArcChart: its part of the whole sweep and its colour. */
data class ArcChartValue(val fraction: Float, val color: Color)
