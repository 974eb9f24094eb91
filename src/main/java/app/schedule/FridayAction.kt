/*
 * Callback that reports "Friday" to the supplied day-selection handler when invoked.
 */
package app.schedule

class FridayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Friday") }
}
