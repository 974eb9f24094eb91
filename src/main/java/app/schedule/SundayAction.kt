/*
 * Callback that reports "Sunday" to the supplied day-selection handler when invoked.
 */
package app.schedule

class SundayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Sunday") }
}
