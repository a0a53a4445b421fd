/*
 * Drives the stamp editor inside a Robolectric MainActivity on a fixed 411×891 dp screen, with
 * Finger taps and strokes in place of a user. Every test starts through openEditor, which taps
 * home's stamp and waits until the editor's view model holds home's stamp style. pick opens an
 * option's dialog by its arrow and notes which texts are drawn in the coopbl font as the current
 * choice. It then taps a choice by its text. One test checks the editor state after three picks
 * and that home is unchanged after the save button. The other checks that subject, note, watermark
 * and opacity reach home's detail and preview.
 */
package com.evnerio.timestamp.ui.stamp

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.DialogNoteBindingImpl
import app.databinding.FragmentEditStampBindingImpl
import app.di.SingletonComponent
import app.model.StampDetail
import com.evnerio.timestamp.Finger
import com.evnerio.timestamp.Launch
import com.evnerio.timestamp.Launch.homeScreen
import com.evnerio.timestamp.MyApp
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainActivity
import com.evnerio.timestamp.ui.dialogs.note.NoteDialog
import com.evnerio.timestamp.ui.home.HomeFragment
import com.evnerio.timestamp.ui.home.HomeTest
import com.evnerio.timestamp.widgets.OptionView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import settings.IntroSettings

/** Issue 21: the stamp editor and its five dialogs, opened from home and used by a finger. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StampEditorTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment
    /**
     * Getters, so they follow whichever activity the latest openEditor assigned; before that,
     * activity is uninitialised and they throw.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    private val nav get() = host.navController

    // The debounce's last-click time is a static that outlives each test's clock.
    @Before fun resetDebounce() { app.utils.lastClickTime = 0L }

    /**
     * single() fails the test when the nav host holds no StampFragment or more than one.
     */
    private fun editor() = host.childFragmentManager.fragments.filterIsInstance<StampFragment>().single()

    /** Starts the app on home (permissions granted, intro seen) and opens the editor on home's stamp. */
    private fun openEditor(): StampFragment {
        activity = Launch.home()
        home = activity.homeScreen()
        Finger.tap(home.binding.contentStamp.stampView)
        assertEquals(R.id.stampContainer, nav.currentDestination?.id)
        // Without this wait, the asserts could read the editor's view model before it has loaded
        // home's stamp.
        return editor().also { e -> Finger.waitFor(0) { e.stampViewModel.stampFlow.value.id == home.viewModel.stampStyleFlow.value.id } }
    }

    private fun option(id: Int) = editor().requireView().findViewById<OptionView>(id)!!
    private fun screen() = editor().binding as FragmentEditStampBindingImpl
    private fun state() = editor().stampViewModel.uiState.value

    /** Taps the option's arrow, then the open dialog's choice that reads [text]; gives the texts the dialog showed bold. */
    private fun pick(option: Int, text: String): List<String> {
        Finger.tap(option(option).arrowView)
        // The newly opened dialog is taken to be the last fragment in the host's child manager.
        val dialog = host.childFragmentManager.fragments.last() as DialogFragment
        // This predicate replaces the isShown default, so every text view counts, and it runs
        // before the tap changes the choice.
        val bold = shownTexts(dialog.requireView()) { it.typeface == ResourcesCompat.getFont(it.context, R.font.coopbl) }
        Finger.tap(find(dialog.requireView()) { it is TextView && it.text.toString() == text }!!)
        return bold
    }

    /**
     * Pre-order depth-first search: a view is tested before its children, the first match in child
     * order wins, and null means none matched.
     */
    private fun find(v: View, match: (View) -> Boolean): View? =
        if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The texts of the text views under [v] that [keep] picks: by default those shown. */
    private fun shownTexts(v: View, keep: (TextView) -> Boolean = { it.isShown }): List<String> = when {
        v is TextView && keep(v) -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it), keep) }
        else -> emptyList()
    }

    @Test
    fun dateTimeAndTemperatureComeFromTheirDialogsAndCloseLeavesHomeAsItWas() {
        openEditor()
        val before = home.viewModel.stampDetailFlow.value

        // The label yyyy/mm/dd yields the pattern yyyy/MM/dd that is asserted below.
        pick(R.id.option_date, "yyyy/mm/dd")
        assertEquals(R.id.stampContainer, nav.currentDestination?.id)
        // Each dialog shows its chosen unit bold: 12-hour and Fahrenheit at first.
        assertEquals(listOf(context.getString(R.string.stampedit_12h)), pick(R.id.option_time, context.getString(R.string.stampedit_24h)))
        assertEquals(listOf(context.getString(R.string.stampedit_fahrenheit)), pick(R.id.option_temperature, context.getString(R.string.stampedit_celsius)))
        val edited = state()
        assertEquals("yyyy/MM/dd", edited.dateFormat.labelFormat)
        assertEquals(true, edited.dateFormat.timeFormat24h)
        assertEquals(false, edited.location.fahrenheit)

        Finger.tap(screen().saveButton)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        // Leaving by the save button here must leave home's detail equal to the one read before
        // the editor opened.
        assertEquals(before, home.viewModel.stampDetailFlow.value)
    }

    @Test
    fun subjectNoteWatermarkSizeAndFavouriteReachTheHomeStampOnSave() {
        val editor = openEditor()
        val subjects = activity.resources.getStringArray(R.array.stamp_subject)

        pick(R.id.option_subject, subjects[2])
        Finger.tap(option(R.id.option_note).arrowView)
        val note = (host.childFragmentManager.fragments.last() as NoteDialog).binding as DialogNoteBindingImpl
        Finger.tap(note.editText)
        note.editText.setText("Gate 4") // what the keyboard types
        Finger.tap(note.saveButton)
        // Tapping the option's body, not its arrow, flips the watermark, which is asserted below
        // as the opposite of StampDetail's default.
        Finger.tap(option(R.id.option_watermark))
        // The slider and the favourite mark lie below the options: a finger scrolls the editor up.
        Finger.stroke(editor.requireView().findViewById<View>(R.id.nestedScroll)!!, 0f to -20f, 0f to -150f, 0f to -300f, 0f to -300f, 0f to -300f)
        // A leftward drag of 40 then 120 pixels moves the slider; the asserts below require the
        // resulting opacity to differ from 100.
        Finger.stroke(screen().progressBar, -40f to 0f, -120f to 0f)
        Finger.tap(screen().rippleImage)
        Finger.waitFor(0) { editor.stampViewModel.stampFlow.value.isFavorite }
        assertEquals(true, editor.stampViewModel.stampFlow.value.isFavorite)
        // Home expects the slider's progress plus 5, so a progress of 60 gives an opacity of 65.
        // It is read here while the editor's views still exist.
        val opacity = screen().progressBar.progress + 5

        Finger.tap(screen().descText)
        // Tapping the description text leaves the editor for home, and the asserts below check
        // that the edits arrived there.
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        val detail = home.viewModel.stampDetailFlow.value
        assertEquals(subjects[2], detail.subject)
        assertEquals("Gate 4", detail.note)
        assertEquals(!StampDetail().watermark, detail.watermark)
        assertEquals(opacity, detail.opacity)
        assertNotEquals(100, detail.opacity)
        // Lets home's preview redraw before its texts are read; by default shownTexts keeps only
        // the views that are shown.
        Finger.idle(500)
        assertTrue(shownTexts(home.binding.stampPreview.root).containsAll(listOf(subjects[2], "Gate 4")))
    }
}
