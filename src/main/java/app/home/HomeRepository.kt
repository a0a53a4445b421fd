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
 * stampDao is read once from the database here. All style reads and writes below go through it.
 */
class HomeRepository(
    loadingHolder: ConnectivityMonitor,
    val database: AppDatabase
) {

    val loadingFlow = loadingHolder.isConnected
    val stampDao = database.styleDao()

    /**
     * Replaces the whole style table with the 40 built-in styles, textIds 1 to 40 in list order.
     * Any rows already present are removed.
     */
    suspend fun insertDefaultStyles() {
        // Each color string is "#RRGGBB", which parseColor turns into an opaque ARGB int, e.g.
        // "#FF4B4B" becomes 0xFFFF4B4B. A malformed string throws IllegalArgumentException before
        // anything is written.
        val list = mutableListOf<StyleStamp>()
        // The first nine styles pass no group, so they take StyleStamp's default. Font and preview
        // paths are used exactly as written, spaces included, and each .png or .webp extension has
        // to match the stored file.
        list.add(
            StyleStamp(
                fontName = "fonts/Baby Child.otf",
                color = Color.parseColor("#FFFFFF"),
                textId = 1,
                previewPath = "samples/Stamp_01.png"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Oxanium-Medium.ttf",
                color = Color.parseColor("#FF4B4B"),
                textId = 2,
                previewPath = "samples/Stamp_02.webp"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/SadanaSquare.ttf",
                color = Color.parseColor("#FFC42E"),
                textId = 3,
                previewPath = "samples/Stamp_03.png"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Merienda-VariableFont_wght.ttf",
                color = Color.parseColor("#35DBFF"),
                textId = 4,
                previewPath = "samples/Stamp_04.webp"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/BungeeInline-Regular.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 5,
                previewPath = "samples/Stamp_05.webp"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Date Stamp Bold.otf",
                color = Color.parseColor("#35DBFF"),
                textId = 6,
                previewPath = "samples/Stamp_06.webp"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/ComicNeue-Bold.ttf",
                color = Color.parseColor("#0AFFA7"),
                textId = 7,
                previewPath = "samples/Stamp_07.png"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/digital-7.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 8,
                previewPath = "samples/Stamp_08.webp"
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/The Display St.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 9,
                previewPath = "samples/Stamp_09.png"
            )
        )
        // Group 2 holds textIds 10 to 12.
        list.add(
            StyleStamp(
                fontName = "fonts/KleeOne-SemiBold.ttf",
                color = Color.parseColor("#0AFFA7"),
                textId = 10,
                previewPath = "samples/Stamp_10.png",
                group = 2
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Balloon.ttf",
                color = Color.parseColor("#FFC42E"),
                textId = 11,
                previewPath = "samples/Stamp_11.webp",
                group = 2
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/EduSABeginner-SemiBold.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 12,
                previewPath = "samples/Stamp_12.png",
                group = 2
            )
        )
        // Group 3 holds textIds 13 to 15.
        list.add(
            StyleStamp(
                fontName = "fonts/NanumBrushScript-Regular.ttf",
                color = Color.parseColor("#FF4B4B"),
                textId = 13,
                previewPath = "samples/Stamp_13.webp",
                group = 3
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/ComicNeue-Bold.ttf",
                color = Color.parseColor("#35DBFF"),
                textId = 14,
                previewPath = "samples/Stamp_14.webp",
                group = 3
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/digital-7.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 15,
                previewPath = "samples/Stamp_15.png",
                group = 3
            )
        )
        // Group 4 holds textIds 16 to 19.
        list.add(
            StyleStamp(
                fontName = "fonts/Oxanium-Medium.ttf",
                color = Color.parseColor("#FF4B4B"),
                textId = 16,
                previewPath = "samples/Stamp_16.webp",
                group = 4
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/SadanaSquare.ttf",
                color = Color.parseColor("#FFC42E"),
                textId = 17,
                previewPath = "samples/Stamp_17.png",
                group = 4
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/RoadRage-Regular.ttf",
                color = Color.parseColor("#F5ED04"),
                textId = 18,
                previewPath = "samples/Stamp_18.webp",
                group = 4
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/digital-7.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 19,
                previewPath = "samples/Stamp_19.png",
                group = 4
            )
        )
        // Group 5 holds textIds 20 to 24.
        list.add(
            StyleStamp(
                fontName = "fonts/outersid.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 20,
                previewPath = "samples/Stamp_20.png",
                group = 5
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/KleeOne-SemiBold.ttf",
                color = Color.parseColor("#0AFFA7"),
                textId = 21,
                previewPath = "samples/Stamp_21.png",
                group = 5
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/RoadRage-Regular.ttf",
                color = Color.parseColor("#F5ED04"),
                textId = 22,
                previewPath = "samples/Stamp_22.webp",
                group = 5
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/ComicNeue-Bold.ttf",
                color = Color.parseColor("#0AFFA7"),
                textId = 23,
                previewPath = "samples/Stamp_23.png",
                group = 5
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/EduQLDBeginner-Bold.ttf",
                color = Color.parseColor("#D99C42"),
                textId = 24,
                previewPath = "samples/Stamp_24.png",
                group = 5
            )
        )
        // Group 6 holds textIds 25 to 28.
        list.add(
            StyleStamp(
                fontName = "fonts/Back to Black Bold Demo.ttf",
                color = Color.parseColor("#FF9A0A"),
                textId = 25,
                previewPath = "samples/Stamp_25.png",
                group = 6
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/EduSABeginner-SemiBold.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 26,
                previewPath = "samples/Stamp_26.png",
                group = 6
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Barlow-Bold.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 27,
                previewPath = "samples/Stamp_27.webp",
                group = 6
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Cookies.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 28,
                previewPath = "samples/Stamp_28.png",
                group = 6
            )
        )
        // Group 7 holds textIds 29 to 33.
        list.add(
            StyleStamp(
                fontName = "fonts/Oxanium-Medium.ttf",
                color = Color.parseColor("#FF4B4B"),
                textId = 29,
                previewPath = "samples/Stamp_29.webp",
                group = 7
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Balloon.ttf",
                color = Color.parseColor("#FFC42E"),
                textId = 30,
                previewPath = "samples/Stamp_30.webp",
                group = 7
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Date Stamp Bold.otf",
                color = Color.parseColor("#35DBFF"),
                textId = 31,
                previewPath = "samples/Stamp_31.webp",
                group = 7
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Quicksand-Bold.ttf",
                color = Color.parseColor("#DAABFF"),
                textId = 32,
                previewPath = "samples/Stamp_32.png",
                group = 7
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/EduQLDBeginner-Bold.ttf",
                color = Color.parseColor("#D99C42"),
                textId = 33,
                previewPath = "samples/Stamp_33.png",
                group = 7
            )
        )
        // Group 8 holds textIds 34 to 40, the largest group. The same font and color appear under
        // several textIds, so textId, not font, tells styles apart.
        list.add(
            StyleStamp(
                fontName = "fonts/Oxanium-SemiBold.ttf",
                color = Color.parseColor("#FF4B4B"),
                textId = 34,
                previewPath = "samples/Stamp_34.webp",
                group = 8
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/SadanaSquare.ttf",
                color = Color.parseColor("#FFC42E"),
                textId = 35,
                previewPath = "samples/Stamp_35.png",
                group = 8
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/outersid.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 36,
                previewPath = "samples/Stamp_36.png",
                group = 8
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/ComicNeue-Bold.ttf",
                color = Color.parseColor("#0AFFA7"),
                textId = 37,
                previewPath = "samples/Stamp_37.webp",
                group = 8
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Barlow-Bold.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 38,
                previewPath = "samples/Stamp_38.webp",
                group = 8
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/Cookies.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 39,
                previewPath = "samples/Stamp_39.png",
                group = 8
            )
        )
        list.add(
            StyleStamp(
                fontName = "fonts/digital-7.ttf",
                color = Color.parseColor("#FFFFFF"),
                textId = 40,
                previewPath = "samples/Stamp_40.png",
                group = 8
            )
        )

        // Delete and insert run in one transaction. Observers never see the table empty between
        // the two steps, and if the insert fails the delete is rolled back.
        database.withTransaction {
            stampDao.deleteAll()
            // Rows are inserted in list order.
            stampDao.insertAll(*DefaultStyles.all.toTypedArray())
        }

    }

    /**
     * Seeds the defaults on first use, then returns the flow for key.
     */
    suspend fun getStyleFromKey(key: Int): Flow<StyleStamp?> {

        // Insert the default styles when the table is empty
        val stamps = FileUtils.firstValue(stampDao.getAllStamps())
        // The check and the seeding are separate steps. If two callers both see an empty table,
        // both seed. Because seeding starts with deleteAll, the table still ends with one copy of
        // each default.
        if (stamps.isEmpty()) {
            insertDefaultStyles()
        }
        return stampDao.getStampById(key)
    }

    /**
     * Seeds the defaults on first use, then emits the styles, all of them or the favourites only,
     * again after every change to the table.
     */
    fun loadStampList(showAll: Boolean): Flow<List<StyleStamp>> = channelFlow {
        StampListLoader(this@HomeRepository, showAll = showAll).load(this)
    }
}
