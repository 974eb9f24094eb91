package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Centers horizontally in the parent and keeps 4 dp from the parent's bottom
object PosterConstraints : (ConstrainScope) -> Unit {
    /**
     * Linking both start and end to the parent edges is what centers it horizontally.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 4.dp)
    }
}
