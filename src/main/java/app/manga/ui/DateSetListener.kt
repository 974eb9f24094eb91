package app.manga.ui

import android.app.DatePickerDialog
import android.widget.DatePicker

class DateSetListener(private val onDateSet: (String) -> Unit) :
    DatePickerDialog.OnDateSetListener {
    // Builds a yyyy-MM-dd string; the picker's month is zero-based.
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        val displayMonth: Int = month + 1
        val sb = StringBuilder()
        sb.append(year)
        sb.append('-')
        // This tests the zero-based month, so month 8 pads to "09" while month 9 gives "10". Month
        // 0, day 5 gives "-01-05".
        if (month < 9) {
            sb.append('0')
        }
        sb.append(displayMonth)
        sb.append('-')
        if (day < 10) {
            sb.append('0')
        }
        sb.append(day)
        onDateSet.invoke(sb.toString())
    }
}

/* The second copy of this listener, as it was written (DateSetListener.2.kt): the same date string
   in the same padded form, built with string templates.

package app.manga.ui

import android.app.DatePickerDialog
import android.widget.DatePicker

class DateSetListener(
    private val onDateSelected: (date: String) -> Unit
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, so month 8 becomes "09" and month 9 becomes "10".
        val month2 = (month + 1).let { if (month < 9) "0$it" else it.toString() }
        val day2 = if (day < 10) "0$day" else day.toString()  // pad to two digits
        onDateSelected("$year-$month2-$day2")
    }
}
*/
