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
        // Fields 1, 2 and 5 are Calendar YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based like
        // the picker, so it opens on today.
        val i: Int = calendar.get(1)
        val i2: Int = calendar.get(2)
        DatePickerDialog(
            context,
            DateSetListener(onDateSet),
            i,
            i2,
            calendar.get(5)
        ).show()
    }
}
