/*
 * Formats times with a fresh SimpleDateFormat on each call, so no formatter instance is shared
 * between threads.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {

    // Formats a time in milliseconds with a SimpleDateFormat pattern.
    fun formatDate(milliseconds: Long, pattern: String, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(pattern, locale).format(Date(milliseconds))
}
