package app.anime.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A banner that keeps the content below it: the data shown may be outdated. */
@Composable
fun WarningBanner(text: String) {
    Text(text, Modifier.fillMaxWidth().background(Color(0xFFF9D457)).padding(8.dp), color = Color.Black)
}
