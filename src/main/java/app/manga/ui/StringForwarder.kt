package app.manga.ui

/**
 * Passes each string unchanged to onValueChange, so a plain function can be used where a String
 * lambda is expected.
 */
class StringForwarder(
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onValueChange.invoke(value)
    }
}
