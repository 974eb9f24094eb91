/*
 * Turns the date picked in a DatePickerDialog into a year-month-day string and passes it to
 * onDateSelected.
 */
package animeinfo

import android.app.DatePickerDialog
import android.widget.DatePicker

@Suppress("NAME_SHADOWING")
internal class DatePickerListener(
    private val onDateSelected: (String) -> Unit,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
        // The picker's month is zero-based, so month 8 becomes 9 and is padded to 09, while month
        // 9 becomes 10 unpadded.
        val month = (month + 1).run { takeIf { month < 9 }?.let { "0$this" } ?: toString() }
        val day = day.run { takeIf { day < 10 }?.let { "0$this" } ?: toString() }
        val date = "$year-$month-$day"
        onDateSelected(date)
    }
}
