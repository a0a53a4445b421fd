package com.evnerio.timestamp.ui.stamp

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.model.StampDetail
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StampEditorTest {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000))

    /** Waits (bounded) for Room/DataStore work on IO threads while idling the main looper. */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { Thread.sleep(20); idle(0); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun current(): Fragment = host.childFragmentManager.fragments.last()
    private fun editor() = host.childFragmentManager.fragments.filterIsInstance<StampFragment>().single()

    /** Opens the editor as the home screen's action does: style_stamp Int, detail_stamp JSON. */
    private fun openEditor(detail: StampDetail = StampDetail(subject = "Home"), style: Int = 3): StampFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = host.navController
        idle()
        nav.navigate(R.id.stampContainer, bundleOf("style_stamp" to style, "detail_stamp" to Gson().toJson(detail)))
        idle()
        return editor()
    }

    private fun option(id: Int) = editor().requireView().findViewById<ViewGroup>(id)!!
    private fun arrow(id: Int) { option(id).getChildAt(2).performClick(); idle() }

    /** Clicks the open dialog's row binding_N (the N-th child of its layout). */
    private fun dialogView(tag: Int): View = ((current() as DialogFragment).requireView() as ViewGroup).getChildAt(tag - 1)
    private fun dialogClick(tag: Int) { dialogView(tag).performClick(); idle() }

    private fun state() = editor().stampViewModel.uiState.value

    @Test
    fun editsDateTimeAndTemperatureThroughTheirDialogs() {
        val editor = openEditor()
        waitFor { editor.stampViewModel.stampFlow.value.id == 3 }
        assertEquals("Home", state().subject)

        arrow(R.id.option_date); dialogClick(4)
        assertEquals(R.id.stampContainer, nav.currentDestination?.id)
        arrow(R.id.option_time); dialogClick(2)
        arrow(R.id.option_temperature); dialogClick(2)
        val edited = state()
        assertEquals("yyyy/MM/dd", edited.dateFormat.labelFormat)
        assertEquals(true, edited.dateFormat.timeFormat24h)
        assertEquals(true, edited.location.fahrenheit)

    }
}
