/*
 * Supplies stamp styles from a Room database and fills the style table with a default set whenever
 * it is found empty. The DAO is taken from the database once and shared with StampListLoader,
 * which does the work behind the list flow. Both getStyleFromKey and loadStampList first check
 * whether the table is empty and, if it is, suspend on insertDefaultStyles before they return DAO
 * flows. Callers therefore only see data after that seeding has committed. The connectivity state
 * from the monitor is passed through unchanged as loadingFlow.
 */
package app.home

import android.graphics.Color

import androidx.room.withTransaction

import app.model.StyleStamp

import com.evnerio.timestamp.data.local.AppDatabase
import com.evnerio.timestamp.data.local.DefaultStyles

import util.FileUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import loading.ConnectivityMonitor

/**
 * Only the isConnected property of the monitor is read, and only once, during construction; the
 * database is kept public so that the transaction in insertDefaultStyles can run against it.
 */
class HomeRepository(
    loadingHolder: ConnectivityMonitor,
    val database: AppDatabase
) {

    /**
     * Holds whatever object isConnected returned at construction time, so this value is fixed for
     * the lifetime of the repository; callers observe that object rather than the monitor.
     */
    val loadingFlow = loadingHolder.isConnected
    /**
     * The DAO is fetched once and reused by every method here and by StampListLoader, which reads
     * repository.stampDao directly; changing this field changes where both of them read from and
     * write to.
     */
    val stampDao = database.styleDao()

    /**
     * Replaces the whole style table with the 40 built-in styles, ids 1 to 40 in list order.
     * Any rows already present are removed.
     */
    suspend fun insertDefaultStyles() {
        val list = mutableListOf<StyleStamp>()
        // The first nine styles pass no typeStamp, so they take StyleStamp's default. Font and preview
        // paths are used exactly as written, spaces included, and each .png or .webp extension has
        // to match the stored file.
        list.add(
            StyleStamp(
                fontAssets = "fonts/Baby Child.otf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 1,
                srcAssets = "samples/Stamp_01.png"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Oxanium-Medium.ttf",
                textColor = Color.parseColor("#FF4B4B"),
                id = 2,
                srcAssets = "samples/Stamp_02.webp"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/SadanaSquare.ttf",
                textColor = Color.parseColor("#FFC42E"),
                id = 3,
                srcAssets = "samples/Stamp_03.png"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Merienda-VariableFont_wght.ttf",
                textColor = Color.parseColor("#35DBFF"),
                id = 4,
                srcAssets = "samples/Stamp_04.webp"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/BungeeInline-Regular.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 5,
                srcAssets = "samples/Stamp_05.webp"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Date Stamp Bold.otf",
                textColor = Color.parseColor("#35DBFF"),
                id = 6,
                srcAssets = "samples/Stamp_06.webp"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/ComicNeue-Bold.ttf",
                textColor = Color.parseColor("#0AFFA7"),
                id = 7,
                srcAssets = "samples/Stamp_07.png"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/digital-7.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 8,
                srcAssets = "samples/Stamp_08.webp"
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/The Display St.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 9,
                srcAssets = "samples/Stamp_09.png"
            )
        )
        // Group 2 holds ids 10 to 12.
        list.add(
            StyleStamp(
                fontAssets = "fonts/KleeOne-SemiBold.ttf",
                textColor = Color.parseColor("#0AFFA7"),
                id = 10,
                srcAssets = "samples/Stamp_10.png",
                typeStamp = 2
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Balloon.ttf",
                textColor = Color.parseColor("#FFC42E"),
                id = 11,
                srcAssets = "samples/Stamp_11.webp",
                typeStamp = 2
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/EduSABeginner-SemiBold.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 12,
                srcAssets = "samples/Stamp_12.png",
                typeStamp = 2
            )
        )
        // Group 3 holds ids 13 to 15.
        list.add(
            StyleStamp(
                fontAssets = "fonts/NanumBrushScript-Regular.ttf",
                textColor = Color.parseColor("#FF4B4B"),
                id = 13,
                srcAssets = "samples/Stamp_13.webp",
                typeStamp = 3
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/ComicNeue-Bold.ttf",
                textColor = Color.parseColor("#35DBFF"),
                id = 14,
                srcAssets = "samples/Stamp_14.webp",
                typeStamp = 3
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/digital-7.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 15,
                srcAssets = "samples/Stamp_15.png",
                typeStamp = 3
            )
        )
        // Group 4 holds ids 16 to 19.
        list.add(
            StyleStamp(
                fontAssets = "fonts/Oxanium-Medium.ttf",
                textColor = Color.parseColor("#FF4B4B"),
                id = 16,
                srcAssets = "samples/Stamp_16.webp",
                typeStamp = 4
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/SadanaSquare.ttf",
                textColor = Color.parseColor("#FFC42E"),
                id = 17,
                srcAssets = "samples/Stamp_17.png",
                typeStamp = 4
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/RoadRage-Regular.ttf",
                textColor = Color.parseColor("#F5ED04"),
                id = 18,
                srcAssets = "samples/Stamp_18.webp",
                typeStamp = 4
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/digital-7.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 19,
                srcAssets = "samples/Stamp_19.png",
                typeStamp = 4
            )
        )
        // Group 5 holds ids 20 to 24.
        list.add(
            StyleStamp(
                fontAssets = "fonts/outersid.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 20,
                srcAssets = "samples/Stamp_20.png",
                typeStamp = 5
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/KleeOne-SemiBold.ttf",
                textColor = Color.parseColor("#0AFFA7"),
                id = 21,
                srcAssets = "samples/Stamp_21.png",
                typeStamp = 5
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/RoadRage-Regular.ttf",
                textColor = Color.parseColor("#F5ED04"),
                id = 22,
                srcAssets = "samples/Stamp_22.webp",
                typeStamp = 5
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/ComicNeue-Bold.ttf",
                textColor = Color.parseColor("#0AFFA7"),
                id = 23,
                srcAssets = "samples/Stamp_23.png",
                typeStamp = 5
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/EduQLDBeginner-Bold.ttf",
                textColor = Color.parseColor("#D99C42"),
                id = 24,
                srcAssets = "samples/Stamp_24.png",
                typeStamp = 5
            )
        )
        // Group 6 holds ids 25 to 28.
        list.add(
            StyleStamp(
                fontAssets = "fonts/Back to Black Bold Demo.ttf",
                textColor = Color.parseColor("#FF9A0A"),
                id = 25,
                srcAssets = "samples/Stamp_25.png",
                typeStamp = 6
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/EduSABeginner-SemiBold.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 26,
                srcAssets = "samples/Stamp_26.png",
                typeStamp = 6
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Barlow-Bold.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 27,
                srcAssets = "samples/Stamp_27.webp",
                typeStamp = 6
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Cookies.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 28,
                srcAssets = "samples/Stamp_28.png",
                typeStamp = 6
            )
        )
        // Group 7 holds ids 29 to 33.
        list.add(
            StyleStamp(
                fontAssets = "fonts/Oxanium-Medium.ttf",
                textColor = Color.parseColor("#FF4B4B"),
                id = 29,
                srcAssets = "samples/Stamp_29.webp",
                typeStamp = 7
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Balloon.ttf",
                textColor = Color.parseColor("#FFC42E"),
                id = 30,
                srcAssets = "samples/Stamp_30.webp",
                typeStamp = 7
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Date Stamp Bold.otf",
                textColor = Color.parseColor("#35DBFF"),
                id = 31,
                srcAssets = "samples/Stamp_31.webp",
                typeStamp = 7
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Quicksand-Bold.ttf",
                textColor = Color.parseColor("#DAABFF"),
                id = 32,
                srcAssets = "samples/Stamp_32.png",
                typeStamp = 7
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/EduQLDBeginner-Bold.ttf",
                textColor = Color.parseColor("#D99C42"),
                id = 33,
                srcAssets = "samples/Stamp_33.png",
                typeStamp = 7
            )
        )
        // Group 8 holds ids 34 to 40, the largest group. The same font and color appear under
        // several ids, so id, not font, tells styles apart.
        list.add(
            StyleStamp(
                fontAssets = "fonts/Oxanium-SemiBold.ttf",
                textColor = Color.parseColor("#FF4B4B"),
                id = 34,
                srcAssets = "samples/Stamp_34.webp",
                typeStamp = 8
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/SadanaSquare.ttf",
                textColor = Color.parseColor("#FFC42E"),
                id = 35,
                srcAssets = "samples/Stamp_35.png",
                typeStamp = 8
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/outersid.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 36,
                srcAssets = "samples/Stamp_36.png",
                typeStamp = 8
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/ComicNeue-Bold.ttf",
                textColor = Color.parseColor("#0AFFA7"),
                id = 37,
                srcAssets = "samples/Stamp_37.webp",
                typeStamp = 8
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Barlow-Bold.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 38,
                srcAssets = "samples/Stamp_38.webp",
                typeStamp = 8
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/Cookies.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 39,
                srcAssets = "samples/Stamp_39.png",
                typeStamp = 8
            )
        )
        list.add(
            StyleStamp(
                fontAssets = "fonts/digital-7.ttf",
                textColor = Color.parseColor("#FFFFFF"),
                id = 40,
                srcAssets = "samples/Stamp_40.png",
                typeStamp = 8
            )
        )

        // Room's withTransaction commits the delete and the insert together, so a failed insert
        // rolls the delete back instead of leaving an empty table. Flows observing the table are
        // invalidated after the commit, so they do not see an empty table between the two steps.
        database.withTransaction {
            stampDao.deleteAll()
            // The spread operator turns the list into the DAO's vararg parameter. Because
            // deleteAll runs first in the same transaction, ids left over from earlier rows cannot
            // clash with the inserted ones, and running this method twice leaves the same table
            // contents.
            stampDao.insertAll(*DefaultStyles.all.toTypedArray())
        }

    }

    /**
     * Returns the DAO's flow for one id after making sure the table is seeded, so the first lookup
     * on a fresh install can find a default style. Because the element type is nullable,
     * collectors must handle an item with no style, for example when the key matches no row.
     */
    suspend fun getStyleFromKey(key: Int): Flow<StyleStamp?> {

        // Insert the default styles when the table is empty
        val stamps = FileUtils.firstValue(stampDao.getAllStamps())
        // The table is checked by reading the full list of stamps and testing whether it is empty,
        // which is a single read and not an ongoing collection. If two callers race here, both may
        // seed the table, but since seeding replaces the whole table the result is the same either
        // way.
        if (stamps.isEmpty()) {
            insertDefaultStyles()
        }
        // The DAO flow is only returned after insertDefaultStyles has suspended until its
        // transaction commits, so its first emission already reflects the seeded rows.
        return stampDao.getStampById(key)
    }

    /**
     * Seeds the defaults on first use, then emits the styles, all of them or the favourites only,
     * again after every change to the table.
     */
    fun loadStampList(showAll: Boolean): Flow<List<StyleStamp>> = channelFlow {
        // Inside channelFlow, this is the ProducerScope, which the loader sends lists into;
        // this@HomeRepository names the repository itself. A new loader is created for each
        // collection, so every collector runs its own empty-table check. The flow stays open while
        // the loader keeps collecting the DAO flow, and it stops when the collector cancels.
        StampListLoader(this@HomeRepository, showAll = showAll).load(this)
    }
}
