/*
 * Callback that reports "Thursday" to the supplied day-selection handler when invoked.
 */
package app.schedule

class ThursdayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Thursday") }
}
