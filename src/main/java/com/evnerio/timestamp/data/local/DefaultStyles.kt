/*
 * The fixed catalogue of built-in stamp styles that seedDefaultStyles inserts into an empty table.
 * Every entry is made through one builder that turns a font file name, a hex colour and a group
 * number into a StyleStamp with asset paths derived from its id.
 */
package com.evnerio.timestamp.data.local

import android.graphics.Color
import app.model.StyleStamp
import java.util.Locale

/**
 * The 40 built-in stamp styles, ids 1 to 40 in list order. Each names a font under assets/fonts/
 * and a preview image assets/samples/Stamp_NN.png (NN = the id, two digits). typeStamp is the
 * layout group: 1 for ids 1-9, then 2: 10-12, 3: 13-15, 4: 16-19, 5: 20-24, 6: 25-28, 7: 29-33,
 * 8: 34-40. The same font and colour appear under several ids, so the id tells styles apart.
 */
object DefaultStyles {

    /**
     * Built once, when DefaultStyles is first used. Adding a style means giving the next id and
     * adding a matching preview image and font file under assets.
     */
    val all: List<StyleStamp> = listOf(
        style(1, "Baby Child.otf", "#FFFFFF", 1),
        style(2, "Oxanium-Medium.ttf", "#FF4B4B", 1),
        style(3, "SadanaSquare.ttf", "#FFC42E", 1),
        style(4, "Merienda-VariableFont_wght.ttf", "#35DBFF", 1),
        style(5, "BungeeInline-Regular.ttf", "#FFFFFF", 1),
        style(6, "Date Stamp Bold.otf", "#35DBFF", 1),
        style(7, "ComicNeue-Bold.ttf", "#0AFFA7", 1),
        style(8, "digital-7.ttf", "#FFFFFF", 1),
        style(9, "The Display St.ttf", "#FFFFFF", 1),
        style(10, "KleeOne-SemiBold.ttf", "#0AFFA7", 2),
        style(11, "Balloon.ttf", "#FFC42E", 2),
        style(12, "EduSABeginner-SemiBold.ttf", "#FFFFFF", 2),
        style(13, "NanumBrushScript-Regular.ttf", "#FF4B4B", 3),
        style(14, "ComicNeue-Bold.ttf", "#35DBFF", 3),
        style(15, "digital-7.ttf", "#FFFFFF", 3),
        style(16, "Oxanium-Medium.ttf", "#FF4B4B", 4),
        style(17, "SadanaSquare.ttf", "#FFC42E", 4),
        style(18, "RoadRage-Regular.ttf", "#F5ED04", 4),
        style(19, "digital-7.ttf", "#FFFFFF", 4),
        style(20, "outersid.ttf", "#FFFFFF", 5),
        style(21, "KleeOne-SemiBold.ttf", "#0AFFA7", 5),
        style(22, "RoadRage-Regular.ttf", "#F5ED04", 5),
        style(23, "ComicNeue-Bold.ttf", "#0AFFA7", 5),
        style(24, "EduQLDBeginner-Bold.ttf", "#D99C42", 5),
        style(25, "Back to Black Bold Demo.ttf", "#FF9A0A", 6),
        style(26, "EduSABeginner-SemiBold.ttf", "#FFFFFF", 6),
        style(27, "Barlow-Bold.ttf", "#FFFFFF", 6),
        style(28, "Cookies.ttf", "#FFFFFF", 6),
        style(29, "Oxanium-Medium.ttf", "#FF4B4B", 7),
        style(30, "Balloon.ttf", "#FFC42E", 7),
        style(31, "Date Stamp Bold.otf", "#35DBFF", 7),
        style(32, "Quicksand-Bold.ttf", "#DAABFF", 7),
        style(33, "EduQLDBeginner-Bold.ttf", "#D99C42", 7),
        style(34, "Oxanium-SemiBold.ttf", "#FF4B4B", 8),
        style(35, "SadanaSquare.ttf", "#FFC42E", 8),
        style(36, "outersid.ttf", "#FFFFFF", 8),
        style(37, "ComicNeue-Bold.ttf", "#0AFFA7", 8),
        style(38, "Barlow-Bold.ttf", "#FFFFFF", 8),
        style(39, "Cookies.ttf", "#FFFFFF", 8),
        style(40, "digital-7.ttf", "#FFFFFF", 8)
    )

    /**
     * Example: style(7, "ComicNeue-Bold.ttf", "#0AFFA7", 1) gives fontAssets
     * "fonts/ComicNeue-Bold.ttf", textColor 0xFF0AFFA7, and srcAssets "samples/Stamp_07.png".
     * Six-digit colours get full alpha, and a malformed colour string makes parseColor throw
     * IllegalArgumentException. Locale.ROOT keeps the digits ASCII under any device locale. %02d
     * pads only to two digits, so id 100 would give Stamp_100.png.
     */
    private fun style(id: Int, font: String, color: String, type: Int) = StyleStamp(
        fontAssets = "fonts/$font",
        textColor = Color.parseColor(color),
        id = id,
        srcAssets = String.format(Locale.ROOT, "samples/Stamp_%02d.png", id),
        typeStamp = type
    )
}
