/*
 * Lets a Float callback accept any Number by converting it with toFloat before forwarding.
 */
package app.manga.ui

class FloatCallbackAdapter(
    private val onValueChange: (Float) -> Unit,
) : Function1<Number, Unit> {
    override fun invoke(
        p1: Number,
    ) = this.onValueChange.invoke(p1.toFloat())
}
