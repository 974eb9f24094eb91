/*
 * Callback that reports "Unknown" to the supplied day-selection handler when invoked.
 */
package app.schedule

class UnknownDayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Unknown") }
}
