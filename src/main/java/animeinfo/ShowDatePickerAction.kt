/*
 * Click action that opens a DatePickerDialog set to today's date and passes the chosen date to
 * onDateSelected through DatePickerListener.
 */
package animeinfo

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

internal class ShowDatePickerAction(
    private val context: Context,
    private val onDateSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() {

        // Get the current date
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, with January as 0, the same convention DatePickerDialog
        // uses.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(context, DatePickerListener(
            onDateSelected
        ),
            year, month, day
        ).show()
    }
}
