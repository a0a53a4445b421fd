package com.evnerio.timestamp.ui.stamp

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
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

    // The debounce's last-click time is a static that outlives each test's clock.
    @org.junit.Before fun resetDebounce() { app.utils.lastClickTime = 0L }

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

    /** A finger down and up at [x] (0..1 of the width): Alpha* widgets and the seek bar take touches. */
    private fun touch(view: View, x: Float = 0.5f) {
        val t = android.os.SystemClock.uptimeMillis()
        val at = view.width * x
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at, 1f, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at, 1f, 0))
        idle()
    }

    @Test
    fun subjectNoteWatermarkOpacityAndFavouriteReachTheCallerOnSave() {
        val editor = openEditor()
        waitFor { editor.stampViewModel.stampFlow.value.id == 3 }
        var saved: String? = null
        host.childFragmentManager.setFragmentResultListener("stamp_request", activity) { _, b -> saved = b.getString("stamp_result") }
        val subjects = activity.resources.getStringArray(R.array.stamp_subject)

        arrow(R.id.option_subject)
        val list = (current() as com.evnerio.timestamp.ui.dialogs.subject.SubjectDialog).binding.recyclerView
        touch(list.findViewHolderForAdapterPosition(2)!!.itemView)
        arrow(R.id.option_note)
        val note = (current() as com.evnerio.timestamp.ui.dialogs.note.NoteDialog).binding as app.databinding.NoteBindingImpl
        note.editText.setText("Gate 4")
        touch(note.rightText)
        option(R.id.option_watermark).performClick(); idle()
        val screen = editor.binding as app.databinding.StampScreenBinding
        touch(screen.progressBar, 0.4f)
        touch(screen.rippleImage)
        waitFor { editor.stampViewModel.stampFlow.value.isFavorite }
        assertEquals(true, editor.stampViewModel.stampFlow.value.isFavorite)

        touch(screen.descText)
        assertEquals(R.id.navHostFragment, nav.currentDestination?.id)
        val detail = Gson().fromJson(saved, StampDetail::class.java)
        assertEquals(subjects[2], detail.subject)
        assertEquals("Gate 4", detail.note)
        assertEquals(!StampDetail().watermark, detail.watermark)
        assertEquals(screen.progressBar.progress + 5, detail.opacity)
        assertNotEquals(100, detail.opacity)
    }
}
