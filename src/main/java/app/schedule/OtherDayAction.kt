/*
 * Callback that reports "Other" to the supplied day-selection handler when invoked.
 */
package app.schedule

class OtherDayAction(private val onDaySelected: (String) -> Unit) : () -> Unit {
    override fun invoke() { onDaySelected("Other") }
}
