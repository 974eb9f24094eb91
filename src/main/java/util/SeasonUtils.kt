package util

import java.util.Calendar

/**
 * The current year, anime season (winter Jan-Mar, spring Apr-Jun, summer Jul-Sep, fall Oct-Dec)
 * and day of the week (a Calendar.DAY_OF_WEEK value), from the device clock.
 */
object SeasonUtils {
    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    fun currentSeason(): String =
        listOf("winter", "spring", "summer", "fall")[Calendar.getInstance().get(Calendar.MONTH) / 3]

    fun getCurrentYear(): Int = currentYear()

    fun getCurrentSeason(): String = currentSeason()

    val dayOfWeek: Int
        get() = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
}
