/*
 * Two composables that draw a labelled progress bar: a text line, an 8 dp gap, then a 10 dp
 * rounded track whose inner box fills the fraction value / max in the theme's barColor.
 * episodeProgress parses string counts and chapterProgress takes integers, but both build the same
 * track layout.
 */
package app.anime.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.theme.AppThemeLocals
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun episodeProgress(modifier: Modifier = Modifier, current: String = "??", total: String = "??"){
    // These defaults stay in place when parsing fails. If current is not a number, value stays 0
    // and the bar is empty.
    var value = 0f
    var max = 10f
    try {
        value = current.toInt().toFloat()
        var maxcalc = total.toInt()
        // A total of 0 becomes 99999, so the bar stays near empty instead of dividing by zero. For
        // example, "5" of "0" gives 5 / 99999.
        if (maxcalc == 0){
            maxcalc = 99999
        }
        max = maxcalc.toFloat()
    }catch (e:Exception){
        // Only total.toInt() can reach here with value already set. For example, current "4" with
        // total "??" gives 4 / 10, so the bar is 40% full.
        max = 10f
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.c, horizontalAlignment = Alignment.l) {
        //title text
        Text("\uD83C\uDFAC $current / $total EP", modifier,
            color = Color.d,
            fontSize = 14.sp,
            fontWeight = FontWeight.o
        )
        //bar
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .fillMaxWidth()
                .requiredHeight(10.dp)
                .background(Color.e)
        ) {
            // The outer box clips this fill to the pill-shaped track. The width fraction is value
            // / max of the track's width.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(30))
                .requiredHeight(10.dp)
                .fillMaxWidth(value / max)
                .background((AppThemeLocals.LocalAppTheme.current as AppTheme).barColor())
            )
        }
    }
}
@Composable
fun chapterProgress(modifier: Modifier = Modifier,
                    chapter: Int = 0, chapterTotal: Int = 0,
                    volume: Int = 0, volumeTotal: Int = 0){
    val value =  chapter.toFloat()
    // With no known total, max is 2 * chapter + 1, so the bar stays below half. For example,
    // chapter 5 gives 5 / 11 ≈ 0.45, and chapter 0 gives 0 / 1.
    var max =  chapter * 2f + 1f
    if (chapterTotal > 0){
        max = chapterTotal.toFloat()
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.c, horizontalAlignment = Alignment.l ) {
        FlowRow {
            // A total of zero or below is shown as "??", matching the fallback max.
            Text(
                "\uD83D\uDCD1 $chapter / ${if (chapterTotal <= 0){"??"}else{chapterTotal}} CH", modifier, color = Color.d, fontSize = 14.sp,
                fontWeight = FontWeight.o
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Volume counts only feed this label and never change the bar.
            Text(
                "\uD83D\uDCDA $volume / ${if (volumeTotal <= 0){"??"}else{volumeTotal}} VOL.", modifier, color = Color.d, fontSize = 14.sp,
                fontWeight = FontWeight.o
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .fillMaxWidth()
                .requiredHeight(10.dp)
                .background(Color.e)
        ) {
            Box(modifier = Modifier
                .clip(RoundedCornerShape(30))
                .requiredHeight(10.dp)
                .fillMaxWidth(value / max)
                .background((AppThemeLocals.LocalAppTheme.current as AppTheme).barColor())
            )
        }
    }
}
