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
