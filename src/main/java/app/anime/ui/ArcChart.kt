/*
 * Draws an animated arc gauge: a light gray track with colored value arcs laid end to end on it,
 * and an optional count label centered over it. One animated sweep angle drives every arc, so all
 * of them grow from zero to full length together. The animation starts when a launched effect
 * flips a remembered flag after the first composition.
 */
package app.anime.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun ArcChart(
    chartValues: List<ArcChartValue>,

    modifier: Modifier = Modifier,
    startAngle: Float = 120f,
    sweepAngle: Float = 300f,
    stroke: Stroke = Stroke(width = 35f, cap = StrokeCap.Round),
    entryCount: Int = 0,
) {

    // Starts false, so the first frame targets 0 and the later switch to true gives the animation
    // something to run from.
    var animationPlayed by remember { mutableStateOf(false) }

    // animatedSweep is an angle. It runs from 0 to sweepAngle in one second, so the
    // track and all value arcs grow together.
    val animatedSweep by animateFloatAsState(
        targetValue = if (animationPlayed) sweepAngle else 0f,
        animationSpec = tween(
            durationMillis = 1_000,
            delayMillis = 10,
            easing = LinearOutSlowInEasing
        )
    )


    Box(
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            modifier = modifier,
        ) {
            // background track
            drawArc(
                brush = SolidColor(Color.LightGray),
                startAngle = startAngle,
                sweepAngle = animatedSweep,
                useCenter = false,
                style = stroke
            )
            // each value continues where the previous one ended
            var fractionStart = startAngle
            // Each arc's length is animatedSweep times its fraction. With start 120, sweep 300 and
            // fractions 0.5 then 0.25, the arcs span 120 to 270 and 270 to 345 at the end of the
            // animation. Fractions that sum to less than 1 leave gray track showing, and sums over
            // 1 run past it.
            chartValues.forEach { c ->
                drawArc(
                    brush = SolidColor(c.color),
                    startAngle = fractionStart,
                    sweepAngle = animatedSweep * c.fraction,
                    useCenter = false,
                    style = stroke
                )
                // Advancing by the same animated amount keeps the arcs touching at every frame of
                // the animation.
                fractionStart += animatedSweep * c.fraction
            }
        }
        // A count of zero or below hides the label.
        if (entryCount > 0) {
            Text(
                "$entryCount\nENTRIES",
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
        }

    }


    // The key is constant, so the effect runs once per entry into composition and does not restart
    // on recomposition.
    LaunchedEffect(true) {
        animationPlayed = true
    }
}
