package app.model

import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stamp style, a row of table `stamps` (columns in declaration order). Java code (the DAO in
 * app/stamps/db, the data-binding classes) reads the fields directly, hence @JvmField.
 */
@Entity(tableName = "stamps")
data class StyleStamp(
    @JvmField val fontAssets: String = "fonts/Baby Child.otf",
    @JvmField val textColor: Int = Color.parseColor("#FFFFFF"),
    @JvmField @PrimaryKey @ColumnInfo(name = "id") val id: Int = 1,
    @JvmField val isFavorite: Boolean = false,
    @JvmField val srcAssets: String = "samples/Stamp_01.png",
    @JvmField val typeStamp: Int = 1
) {
    // The form with the defaulted arguments spelled out (GetListStamp's list): bit 5 of
    // defaults set means typeStamp takes its default.
    constructor(fontAssets: String, textColor: Int, id: Int, srcAssets: String, typeStamp: Int, defaults: Int) :
        this(fontAssets, textColor, id, false, srcAssets, if (defaults and 32 != 0) 1 else typeStamp)

    override fun toString(): String {
        return "StyleStamp(fontAssets=$fontAssets, textColor=$textColor, id=$id, isFavorite=$isFavorite, srcAssets=$srcAssets, typeStamp=$typeStamp)"
    }
}
