/*
 * Callback that reports "Tuesday" to the supplied day-selection handler when invoked.
 */
package app.schedule

class TuesdayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Tuesday") }
}
