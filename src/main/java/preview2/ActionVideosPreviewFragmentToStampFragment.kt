/*
 * Navigation action from the videos preview to the stamp screen, carrying the style id and the
 * stamp detail string as arguments. As a data class, two instances with equal arguments are equal.
 */
package preview2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

data class ActionVideosPreviewFragmentToStampFragment(
    val styleStamp: Int,
    val detailStamp: String
) :
    NavDirections {

    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // These keys must match the argument names the stamp destination declares in the
            // navigation graph.
            result.putInt("style_stamp", this.styleStamp)
            result.putString("detail_stamp", this.detailStamp)
            return result
        }

    /**
     * Every instance uses this same action id from the navigation graph.
     */
    override val actionId: Int = R.id.action_videos_preview_to_stamp

    override fun toString(): String =
        "ActionVideosPreviewFragmentToStampFragment(styleStamp=$styleStamp, detailStamp=$detailStamp)"
}
