/*
 * Tests the stamp-style data against a real Room database file: seeding on first start, favourites
 * through StampRepository and HomeRepository, and lookups by id. Every database a test opens is
 * recorded and closed after the test. All flows are read with first() inside a blocking run with a
 * timeout. A last test checks that every seeded style names a font and a sample image that the
 * app's assets actually contain.
 */
package app.home

import android.content.Context
import android.graphics.BitmapFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.StyleStamp
import com.evnerio.timestamp.data.local.AppDatabase
import com.evnerio.timestamp.data.local.DefaultStyles
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import loading.ConnectivityMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StampDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val opened = mutableListOf<AppDatabase>()

    /** As app/di/SingletonComponent builds it: a real file "stamps". */
    private fun database(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "stamps")
            .fallbackToDestructiveMigration()
            .build()
            .also { opened += it }

    /**
     * A HomeRepository over the given database, with a real ConnectivityMonitor for the context.
     */
    private fun home(db: AppDatabase) = HomeRepository(ConnectivityMonitor(context), db)

    /**
     * runBlocking under a 20 s withTimeout, so a flow that never emits fails the test instead of
     * hanging the run.
     */
    private fun <T> run(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    @After
    fun close() = opened.forEach { it.close() }

    @Test
    fun firstStartSeedsFortyStylesOnce() = run {
        val db = database()
        // On an empty table, the first emission is already the 40 seeded styles, in id order.
        val all = home(db).loadStampList(showAll = true).first()
        assertEquals((1..40).toList(), all.map { it.id })
        assertEquals(DefaultStyles.all, all)
        assertEquals(StyleStamp(), all.first())
        // distinct keeps first-appearance order, so the eight stamp types first appear in order 1
        // to 8.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), all.map { it.typeStamp }.distinct())
        assertTrue(all.none { it.isFavorite })
        // the table has rows now: a later start neither seeds nor adds rows
        assertEquals(40, home(db).loadStampList(showAll = true).first().size)
        assertTrue(home(db).loadStampList(showAll = false).first().isEmpty())
    }

    @Test
    fun favouritePersistsAndTheFavouritesListReturnsIt() = run {
        val db = database()
        val editor = StampRepository(db)
        val style = editor.getStyleStamp(7).first()
        assertEquals(7, style.id)
        assertFalse(style.isFavorite)

        // setFavorite returns the updated style, which must equal a copy of the old one with only
        // isFavorite changed.
        val marked = editor.setFavorite(style, true)
        assertEquals(style.copy(isFavorite = true), marked)
        assertEquals(marked, editor.getStyleStamp(7).first())
        assertEquals(listOf(marked), home(db).loadStampList(showAll = false).first())

        // the favourite survives a restart (the database file reopened and its schema validated)
        db.close()
        val reopened = database()
        assertEquals(listOf(marked), home(reopened).loadStampList(showAll = false).first())
        val all = home(reopened).loadStampList(showAll = true).first()
        assertEquals(40, all.size)
        assertTrue(all.single { it.id == 7 }.isFavorite)
        assertEquals(marked, home(reopened).getStyleFromKey(7).first())

        // Clearing the flag empties the favourites list again.
        StampRepository(reopened).setFavorite(marked, false)
        assertTrue(home(reopened).loadStampList(showAll = false).first().isEmpty())
    }

    @Test
    fun favouritesListFollowsChanges() = run {
        val db = database()
        // One flow is kept; each first() collects it anew, so the later call sees the rows written
        // in between.
        val favourites = home(db).loadStampList(showAll = false)
        assertTrue(favourites.first().isEmpty())
        val editor = StampRepository(db)
        editor.setFavorite(editor.getStyleStamp(12).first(), true)
        editor.setFavorite(editor.getStyleStamp(3).first(), true)
        // Sorted because the favourites list's order is not part of the check.
        assertEquals(listOf(3, 12), favourites.first().map { it.id }.sorted())
    }

    @Test
    fun unknownStyleKeyGivesNull() = run {
        // Ids run 1 to 40, so 41 matches no row and the flow emits null instead of failing.
        assertEquals(null, home(database()).getStyleFromKey(41).first())
    }

    @Test
    fun everyStyleNamesShippedAssets() {
        for (style in DefaultStyles.all) {
            // A first byte read proves the font asset exists and is not empty.
            context.assets.open(style.fontAssets).use { assertTrue(style.fontAssets, it.read() >= 0) }
            val bitmap = context.assets.open(style.srcAssets).use { BitmapFactory.decodeStream(it) }
            assertNotNull(style.srcAssets, bitmap)
            // The sample name is the id padded to two digits: id 7 gives samples/Stamp_07.png.
            assertEquals(String.format("samples/Stamp_%02d.png", style.id), style.srcAssets)
        }
    }
}
