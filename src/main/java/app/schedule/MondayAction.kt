/*
 * Callback that reports "Monday" to the supplied day-selection handler when invoked.
 */
package app.schedule

class MondayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Monday") }
}
