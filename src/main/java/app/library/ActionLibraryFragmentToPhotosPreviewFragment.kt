/*
 * Navigation action to the multi-item preview screen. It puts an array of media paths under
 * path_media with putStringArray, and the stamp strings and view location under their own keys.
 */
package app.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

public data class ActionLibraryFragmentToPhotosPreviewFragment private constructor(
    public val pathMedia: Array<String>,
    public val styleStamp: String,
    public val detailStamp: String,
    @JvmField
    public val viewLocation: String
) : NavDirections {
    /**
     * The argument order differs from the private constructor: pathMedia comes last here.
     * viewLocation defaults to an empty string, so swapping arguments by position would silently
     * mix up the fields.
     */
    public constructor(styleStamp: String, detailStamp: String, pathMedia: Array<String>) :
        this(pathMedia, styleStamp, detailStamp, "")

    override val actionId: Int
        get() = R.id.action_photos_preview

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putStringArray("path_media", this.pathMedia)
            result.putString("style_stamp", this.styleStamp)
            result.putString("detail_stamp", this.detailStamp)
            result.putString("view_location", this.viewLocation)
            return result
        }
}
