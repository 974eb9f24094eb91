package app.navigation

/**
 * Target offset for slide-out. It moves content 1000 px to the right.
 */
internal class ExitSlideOffset : Function1<Int, Int> {
    // Fixed distance in pixels, independent of the width.
    override fun invoke(fullWidth: Int): Int = 1000

    /**
     * One shared stateless instance serves every transition.
     */
    companion object {
        val instance = ExitSlideOffset()
    }
}
