/*
 * Holds a timestamp and date-format settings and turns them into styled clock text. format picks a
 * time and date pattern from the style index, then the layout type sets the join order, the locale
 * and the RelativeSizeSpan ranges. The secondary constructors use the current time, 12-hour mode
 * and day-first patterns.
 */
package app.model

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import util.Utils
import java.util.Locale

data class DateFormat(
    @JvmField val milliseconds: Long,
    @JvmField val timeFormat24h: Boolean,
    val labelFormat: String,
    @JvmField val menuFormat: String,
    val stampFormat: String,
) {

    constructor() : this(0)

    /**
     * The argument is ignored; the no-argument constructor routes here, so both read the clock at
     * the moment they are called.
     */
    constructor(i: Int) : this(
        milliseconds = System.currentTimeMillis(),
        timeFormat24h = false,
        labelFormat = "dd/MM/yyyy",
        menuFormat = "dd-MM-yyyy",
        stampFormat = "dd - MM - yyyy",
    )

    // Builds the styled time/date text for the given style index and layout type.
    fun format(current: Int, type: Int): CharSequence {
        val is24h = timeFormat24h
        // current picks a time/date pattern pair. Values below 1 or from 34 up fall to else. In
        // 12-hour mode the "a" marker sits before or after the hour depending on the style. The
        // chosen date format shows in the styles whose date is numeric: stampFormat (spaced) or
        // menuFormat.
        val (timePattern, datePattern) = when(current) {
            in 1 until 6 -> Pair(if (!is24h) "a hh:mm\n" else "HH:mm\n", stampFormat)
            in 6 until 10 -> Pair(if (!is24h) "hh:mm a\n" else "HH:mm\n", menuFormat)
            in 10 until 12 -> Pair(if (!is24h) "\na hh:mm" else "\nHH:mm", menuFormat)
            // Style 12 has its own branch; in type 2 it is also the only style formatted with
            // Locale.UK.
            12 -> Pair(if (!is24h) "\nhh:mm a" else "\nHH:mm", menuFormat)
            in 13 until 16 -> Pair(if (is24h) "HH:mm" else "a hh:mm", " EEEE\ndd-MM-yyyy")
            in 16 until 20 -> Pair(if (!is24h) "hh:mm a" else "HH:mm", " $menuFormat")
            in 20 until 25 -> Pair(if (is24h) "HH:mm" else "a hh:mm", "\n EEEE, dd MMMM yyyy")
            in 25 until 29 -> Pair(if (!is24h) "hh:mm a" else "HH:mm", "EEEE, MM dd yyyy\n")
            in 29 until 34 -> Pair(if (!is24h) "hh:mm a" else "HH:mm", "\nEEEE, dd MMMM yyyy")
            else -> Pair(if (is24h) "HH:mm" else "a hh:mm", "\nEEEE\ndd-MM-yyyy")
        }
        // Type 4 returns plain text, and unmatched types fall to the last branch, which styles
        // only am/pm for styles 6 to 9.
        return when (type) {
            2 -> {
                val label = if (12 == current) Utils.formatDate(milliseconds, datePattern + timePattern, Locale.UK) else Utils.formatDate(milliseconds, datePattern + timePattern)
                SpannableString(label).apply {
                    // Offsets count pattern characters, not formatted ones: for style 1, dd - MM -
                    // yyyy is 14 characters, so characters 0 to 13 get 1.11, character 14 is
                    // unscaled and those from 15 on get 0.89.
                    setSpan(RelativeSizeSpan(1.11f), 0, datePattern.length, 0)
                    setSpan(RelativeSizeSpan(0.89f), datePattern.length + 1, label.length, 0)
                }
            }
            3 -> {
                // Only style 15 omits the Locale.UK argument here, and the whole label is shrunk
                // to 0.67.
                val label = if (15 == current) Utils.formatDate(milliseconds, datePattern) else Utils.formatDate(milliseconds, datePattern, Locale.UK)
                SpannableString(label).apply {
                    setSpan(RelativeSizeSpan(0.67f), 0, label.length, 0)
                }
            }
            4 -> if (19 == current) Utils.formatDate(milliseconds, timePattern + datePattern) else Utils.formatDate(milliseconds, timePattern + datePattern, Locale.UK)
            5 -> SpannableString(Utils.formatDate(milliseconds, timePattern + datePattern, Locale.UK)).apply {
                // Relies on a newline in the label: text before the first one is scaled 0.67, and
                // text from it onward is scaled 0.89.
                setSpan(RelativeSizeSpan(0.67f), 0, this.indexOf("\n"), 0)
                setSpan(RelativeSizeSpan(0.89f), this.indexOf("\n"), this.length, 0)
            }
            6 -> SpannableString(Utils.formatDate(milliseconds, datePattern + timePattern, Locale.UK)).apply {
                setSpan(RelativeSizeSpan(0.89f), 0, datePattern.length + 1, 0)
                setSpan(RelativeSizeSpan(0.67f), datePattern.length + 1, this.length, 0)
            }
            7 -> {
                val label = if (31 == current) Utils.formatDate(milliseconds, timePattern + datePattern) else Utils.formatDate(milliseconds, timePattern + datePattern, Locale.UK)
                SpannableString(label).apply {
                    // For styles 29 to 33 in 12-hour mode, hh:mm a has 7 characters, so characters
                    // 0 to 7 get 1.33 and the rest get 0.89.
                    setSpan(RelativeSizeSpan(1.33f), 0, timePattern.length + 1, 0)
                    setSpan(RelativeSizeSpan(0.89f), timePattern.length + 1, this.length, 0)
                }
            }
            8 -> SpannableString(Utils.formatDate(milliseconds, timePattern + datePattern)).apply {
                setSpan(RelativeSizeSpan(0.89f), 0, this.length, 0)
            }
            else -> if (7 == current) Utils.formatDate(milliseconds, timePattern + datePattern, Locale.UK) else {
                val label = Utils.formatDate(milliseconds, timePattern + datePattern)
                if (current in 6 until 10) {
                    SpannableString(label).apply {
                        // The first occurrence of each marker, matched case-insensitively, is
                        // shrunk to 0.6; a missing marker, as in 24-hour mode, adds no span.
                        val indexOfAm = label.indexOf("am", ignoreCase = true)
                        if (-1 != indexOfAm) setSpan(RelativeSizeSpan(0.6f), indexOfAm, indexOfAm + "am".length, 0)
                        val indexOfPm = label.indexOf("pm", ignoreCase = true)
                        if (-1 != indexOfPm) setSpan(RelativeSizeSpan(0.6f), indexOfPm, indexOfPm + "pm".length, 0)
                    }
                } else label
            }
        }
    }
}
