package app.anime.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.constraintlayout.compose.ConstraintLayout
import app.model.PromoCardData

/**
 * Card body taking a Composer and an Int. The full-width layout is clickable and calls onClick.
 */
class PromoCardContent(
    private val onClick: () -> Unit, changed: Int,
    private val promoCardData: PromoCardData,
    private val painter: Painter,
    private val onShareClick: () -> Unit,
    private val onOpenClick: () -> Unit,
): Function2<Composer?, Int, Unit> {
    override operator fun invoke(p1: Composer?, p2: Int) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    onClick = onClick,
                ),
        ) {
            // The anime name comes first, then the video name, both taken from promoCardData.
            Text(
                text = promoCardData.animeName,
            )
            Text(
                text = promoCardData.videoName,
            )
        }
    }
}
