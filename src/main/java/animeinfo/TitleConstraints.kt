package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Centers horizontally in the parent and keeps 72 dp from the parent's top
object TitleConstraints : (ConstrainScope) -> Unit {
    /**
     * Start and end both link to the parent edges, which centers it horizontally.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 72.dp)
    }
}
