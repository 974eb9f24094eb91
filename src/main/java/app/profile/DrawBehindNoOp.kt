package app.profile

import androidx.compose.ui.graphics.drawscope.DrawScope

// drawBehind block that draws nothing
val DrawBehindNoOp: DrawScope.() -> Unit = {}
