/*
 * Local calendar-day distance between a past instant and now, in the device's default time zone.
 */
package app.clipboard

import android.text.format.DateUtils
import java.util.TimeZone

object DayCheck {
    /**
     * Whole local days from the day of timeMillis to today: 0 on the same day.
     */
    fun daysSince(timeMillis: Long): Int {
        val zone = TimeZone.getDefault()
        val today = System.currentTimeMillis()
        // Each instant gets its own zone offset before being floored to whole days, so days break
        // at local midnight. For example, at UTC+8, from yesterday 23:00 to today 01:00 counts as
        // 1.
        return ((today + zone.getOffset(today)) / DateUtils.DAY_IN_MILLIS
                - (timeMillis + zone.getOffset(timeMillis)) / DateUtils.DAY_IN_MILLIS).toInt()
    }
}
