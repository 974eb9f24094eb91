/*
 * Opens a date picker preset to today's date each time it is invoked; the chosen date reaches
 * onDateSet as a yyyy-MM-dd string through DateSetListener.
 */
package app.manga.ui

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

class DatePickerShower(
    private val context: Context,
    private val onDateSet: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val calendar: Calendar = Calendar.getInstance()
        // MONTH is zero-based like the picker, so it opens on today.
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        // A new dialog and listener are built on every call, so nothing carries over between
        // openings.
        DatePickerDialog(
            context,
            DateSetListener(onDateSet),
            year,
            month,
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}
