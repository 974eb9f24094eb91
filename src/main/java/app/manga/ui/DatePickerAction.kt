/*
 * Curried helper: given a context and callback, it returns an action that reads today's date each
 * time it runs.
 */
package app.manga.ui

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

// Opens a date picker preset to today's date
val DatePickerAction = { context: Context, onDateSelected: (date: String) -> Unit ->
    {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        DatePickerDialog(
            context, DateSetListener(onDateSelected),
            year, month, day
        ).show()

    }
}
