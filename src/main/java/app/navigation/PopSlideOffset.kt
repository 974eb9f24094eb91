package app.navigation

/**
 * A negative offset starts content 1000 px to the left.
 */
internal class PopSlideOffset : Function1<Int, Int> {
    // Fixed distance in pixels, independent of the width.
    override fun invoke(fullWidth: Int): Int = -1000

    /**
     * One shared stateless instance serves every transition.
     */
    companion object {
        val instance = PopSlideOffset()
    }
}
