/*
 * Checks text-field input against a page maximum before passing it on.
 */
package app.manga.ui

import androidx.compose.runtime.MutableState

class MaxPageFilter(
    private val maxValue: MutableState<Int>,
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    // Forwards only numeric input; a maximum of 0 means no upper bound.
    override fun invoke(word: String) {
        val word2: String = word
        try {
            // This parse only tests the text; non-numeric text, or a number too large for Int,
            // throws here and is dropped by the catch.
            Integer.parseInt(word2)
            if (maxValue.value == 0) {
                onValueChange.invoke(word2)
                return
            }
            // With a maximum of 50, "50" passes and "51" does not.
            if (Integer.parseInt(word2) <= maxValue.value) {
                onValueChange.invoke(word2)
            }
        } catch (e: Exception) {
        }
    }
}
