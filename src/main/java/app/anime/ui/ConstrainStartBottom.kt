package app.anime.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ConstrainStartBottom : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        // Top and bottom are both linked, so the element is vertically centered at the parent's
        // start.
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        height = m2.v_2(m2.r_2.k)
        width = m2.v_2(m2.s_2())
    }
}
