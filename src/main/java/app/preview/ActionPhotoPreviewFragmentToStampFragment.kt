/*
 * Describes navigation from the photo preview to the stamp screen: the action id plus a stamp
 * style number and a detail string, packed into a Bundle under the keys style_stamp and
 * detail_stamp, with value equality on those two fields.
 */
package app.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

@Suppress("PrivatePropertyName")
class ActionPhotoPreviewFragmentToStampFragment(
    val styleStamp: Int,
    val detailStamp: String,
) : NavDirections {

    override val actionId = R.id.action_photo_preview_to_stamp

    /**
     * Built anew on each read, so changes made to one returned Bundle never reach later reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("style_stamp", this.styleStamp)
        result.putString("detail_stamp", this.detailStamp)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPhotoPreviewFragmentToStampFragment) return false

        if (styleStamp != other.styleStamp) return false
        if (detailStamp != other.detailStamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = styleStamp
        result = 31 * result + detailStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionPhotoPreviewFragmentToStampFragment(styleStamp=$styleStamp, detailStamp=$detailStamp)"
    }
}
