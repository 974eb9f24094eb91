/*
 * Callback that reports "Saturday" to the supplied day-selection handler when invoked.
 */
package app.schedule

class SaturdayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Saturday") }
}
