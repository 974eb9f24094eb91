/*
 * Callback that reports "Wednesday" to the supplied day-selection handler when invoked.
 */
package app.schedule

class WednesdayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Wednesday") }
}
