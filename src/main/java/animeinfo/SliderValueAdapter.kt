package animeinfo

// Forwards slider values to the given callback
class SliderValueAdapter(private val onValueChange: (Float) -> Unit) : (Float) -> Unit {
    /**
     * Every value reaches onValueChange unchanged; the wrapper adds no clamping or rounding.
     */
    override fun invoke(value: Float) {
        onValueChange(value)
    }
}
