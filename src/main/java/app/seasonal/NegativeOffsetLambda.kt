package app.seasonal

internal object NegativeOffsetLambda : (Int) -> Int {
    // Always slides in from a fixed offset, whatever the content height.
    override fun invoke(fullHeight: Int): Int {
        // Negative, so the content starts above its resting place and slides downward.
        return -56
    }
}
