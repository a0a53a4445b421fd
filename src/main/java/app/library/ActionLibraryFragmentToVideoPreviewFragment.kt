/*
 * Navigation action to the single-video preview screen. It bundles one media path with the stamp
 * style and detail strings under keys the destination must read by the same names.
 */
package app.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

public data class ActionLibraryFragmentToVideoPreviewFragment private constructor(
    public val pathMedia: String,
    public val styleStamp: String,
    public val detailStamp: String,
    @JvmField
    public val viewLocation: String
) : NavDirections {
    /**
     * Callers outside the class supply only the three strings; this constructor fills viewLocation
     * with an empty string, so view_location is always put into the bundle as well.
     */
    public constructor(pathMedia: String, styleStamp: String, detailStamp: String) :
        this(pathMedia, styleStamp, detailStamp, "")

    override val actionId: Int
        get() = R.id.action_video_preview

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("path_media", this.pathMedia)
            result.putString("style_stamp", this.styleStamp)
            result.putString("detail_stamp", this.detailStamp)
            result.putString("view_location", this.viewLocation)
            return result
        }
}
