/*
 * Tests that the stamp layouts show a StampDetail in a StyleStamp's look through the generated
 * data bindings. Each test builds a detail for one fixed instant. It inflates layout_stamp or
 * stamp_preview, sets the style and the detail, and flushes the bindings. It then reads the text,
 * colour, visibility and alpha that the binding adapters set. Expected dates come from
 * SimpleDateFormat on the same instant, so they hold in any timezone.
 */
package app.binding

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.LayoutStampBindingImpl
import app.databinding.StampPreviewBindingImpl
import app.model.DateFormat
import app.model.LocationDetail
import app.model.StampDetail
import app.model.StyleStamp
import com.evnerio.timestamp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The stamp view (layout_stamp / stamp_preview) rendering a style and a detail through its real binding. */
@RunWith(RobolectricTestRunner::class)
class StampViewTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val ms = 1_700_000_000_000L
    /**
     * Formats the fixed instant with the given pattern and locale, in the default timezone, as the
     * binding would.
     */
    private fun fmt(pattern: String, locale: Locale = Locale.getDefault()) = SimpleDateFormat(pattern, locale).format(Date(ms))

    /**
     * The three patterns fill the DateFormat's pattern slots; address and temperature are both
     * enabled, so only temperature and the two switches vary between tests.
     */
    private fun detail(is24h: Boolean, fahrenheit: Boolean, temperature: Int? = 21) = StampDetail(
        dateFormat = DateFormat(ms, is24h, "yyyy/MM/dd", "yyyy-MM-dd", "yyyy - MM - dd"),
        location = LocationDetail(enableAddress = true, address = "1 Main St", enableTemperature = true,
            temperature = temperature, fahrenheit = fahrenheit),
        subject = "Site visit", note = "Checked", opacity = 60
    )

    /**
     * executePendingBindings applies the variables at once; without it the views would still hold
     * their layout defaults when the asserts read them.
     */
    private fun layoutStamp(style: StyleStamp, detail: StampDetail): LayoutStampBindingImpl =
        DataBindingUtil.inflate<LayoutStampBindingImpl>(LayoutInflater.from(context), R.layout.layout_stamp, null, false).apply {
            setDisplayConfig(style); setTimeInfo(detail); executePendingBindings()
        }

    @Test
    fun showsTheDetailInTheStylesFontColourAndOpacity() {
        val style = StyleStamp("fonts/Barlow-Bold.ttf", Color.RED, 3, false, "samples/Stamp_03.png", 1)
        val b = layoutStamp(style, detail(is24h = true, fahrenheit = false))
        // The date in the format the date dialog chose (its fourth).
        assertEquals(fmt("HH:mm\nyyyy - MM - dd"), b.dateTimeText.text.toString())
        assertEquals("Site visit", b.titleText.text.toString())
        assertEquals("Checked", b.dateText.text.toString())
        assertEquals("1 Main St", b.locationText.text.toString())
        // Temperature 21 with fahrenheit off is shown as a whole Celsius value with its unit.
        assertEquals("21°C", b.addressText.text.toString())
        assertEquals(View.VISIBLE, b.footerText.visibility)
        assertEquals(Color.RED, b.titleText.currentTextColor)
        // An opacity of 60 becomes a root alpha of 0.6.
        assertEquals(0.6f, b.rootLayout.alpha, 0.001f)
    }

    @Test
    fun twelveHourTimeAndFahrenheitInBothStampLayouts() {
        // Style 13 is a type-3 stamp: it shows the separate time line.
        val style = StyleStamp("fonts/Cookies.ttf", Color.WHITE, 13, false, "samples/Stamp_13.png", 3)
        val d = detail(is24h = false, fahrenheit = true)
        val stamp = layoutStamp(style, d)
        // With is24h false the separate time line uses the 12-hour pattern with the AM/PM marker
        // first.
        assertEquals(fmt("a hh:mm"), stamp.timeText.text.toString())
        // 21 °C is 69.8 °F, shown as 69, so the fraction is dropped rather than rounded.
        assertEquals("69°F", stamp.addressText.text.toString())
        // For this type-3 style the date line ignores the detail's three patterns and uses a
        // weekday line with the UK locale.
        assertEquals(fmt(" EEEE\ndd-MM-yyyy", Locale.UK), stamp.dateTimeText.text.toString())

        // The preview layout is bound with the same style and detail and must agree on time and
        // temperature.
        val preview = DataBindingUtil.inflate<StampPreviewBindingImpl>(LayoutInflater.from(context), R.layout.stamp_preview, null, false)
        preview.setStyleStamp(style); preview.setStampDetail(d); preview.executePendingBindings()
        assertEquals(fmt("a hh:mm"), preview.tvTime.text.toString())
        assertEquals("69°F", preview.tvCoordinates.text.toString())
    }

    @Test
    fun hidesAddressAndTemperatureWhenOffOrUnknown() {
        val d = detail(is24h = true, fahrenheit = false, temperature = null)
        // The default style with the address switched off and no temperature; both lines become
        // INVISIBLE rather than GONE, so they keep their space.
        val b = layoutStamp(StyleStamp(), d.copy(location = d.location.copy(enableAddress = false)))
        assertEquals(View.INVISIBLE, b.locationText.visibility)
        assertEquals(View.INVISIBLE, b.addressText.visibility)
    }
}
