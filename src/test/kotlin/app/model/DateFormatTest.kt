/*
 * Tests DateFormat.format's stamp text for a given style and type on one fixed instant. The
 * default timezone is forced to UTC so the expected strings hold on any machine. The checks cover
 * the 12- and 24-hour forms and the enlarged date span that type 2 gets.
 */
package app.model

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateFormatTest {
    // 2026-01-02 21:05 UTC
    private val time = 1767387900000L

    private fun format(style: Int, type: Int, is24h: Boolean): CharSequence {
        // Forced to UTC so the instant always reads 21:05 on 2 January.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        return DateFormat(time, is24h, "", "MMM-dd-yyyy", "MMM - dd - yyyy").format(style, type)
    }

    @Test
    fun stampTextFollowsStyleAndClockFormat() {
        // Style 7, type 4 puts the time over the date from the second pattern; in 12-hour form
        // 21:05 becomes "09:05 pm".
        assertEquals("09:05 pm\nJan-02-2026", format(7, 4, false).toString())
        assertEquals("21:05\nJan-02-2026", format(7, 4, true).toString())
    }

    @Test
    fun datePartIsEnlargedForTypeTwo() {
        val text = format(16, 2, true) as Spanned
        // Type 2 puts the date first, with a leading space, and runs the time straight after it
        // with no separator.
        assertEquals(" Jan-02-202621:05", text.toString())
        val span = text.getSpans(0, text.length, RelativeSizeSpan::class.java).first()
        assertEquals(1.11f, span.sizeChange)
        // The 1.11× span ends after the 12 characters of " Jan-02-2026", so only the date is
        // enlarged.
        assertEquals(" MMM-dd-yyyy".length, text.getSpanEnd(span))
    }
}
