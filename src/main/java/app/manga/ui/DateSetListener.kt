package app.manga.ui

import android.app.DatePickerDialog
import android.widget.DatePicker

class DateSetListener(private val onDateSet: (String) -> Unit) :
    DatePickerDialog.OnDateSetListener {
    // Builds a yyyy-MM-dd string; the picker's month is zero-based.
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        val i3: Int = month + 1
        val sb = StringBuilder()
        sb.append(year)
        sb.append('-')
        // This tests the zero-based month, so month 8 pads to "09" while month 9 gives "10". Month
        // 0, day 5 gives "-01-05".
        if (month < 9) {
            sb.append('0')
        }
        sb.append(i3)
        sb.append('-')
        if (day < 10) {
            sb.append('0')
        }
        sb.append(day)
        onDateSet.invoke(sb.toString())
    }
}
