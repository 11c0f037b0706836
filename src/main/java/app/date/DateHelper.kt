package app.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateHelper {

    /**
     * Takes epoch seconds; toInt throws beyond Int range. A failed parse returns now.
     */
    fun parseTimestamp(timestamp: String): Date {
        val cal = Calendar.getInstance()
        val tz = cal.getTimeZone()
        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())
        sdf.setTimeZone(tz)
        // formatting and parsing again drops everything below the minute
        val dateString = sdf.format(Date(timestamp.toInt() * 1000L))
        var date = Date()

        try {
            date = sdf.parse(dateString) as Date
        } catch (e: ParseException) {}

        return date
    }

    /**
     * True when expire falls in the current minute or an earlier one.
     */
    fun isExpired(expire: String): Boolean {
        val now = System.currentTimeMillis() / 1000

        return parseTimestamp(expire) <= parseTimestamp(now.toString())
    }
}
