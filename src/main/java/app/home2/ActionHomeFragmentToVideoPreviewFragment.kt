/*
 * Navigation directions from the home screen to the video preview destination. They use the same
 * four string arguments and keys as the photo camera directions.
 */
package app.home2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

data class ActionHomeFragmentToVideoPreviewFragment(
    val pathMedia: String,
    val styleStamp: String,
    val detailStamp: String,
    val viewLocation: String
) : NavDirections {
    override val actionId: Int = R.id.action_HomeFragment_to_VideoPreviewFragment

    /**
     * A fresh Bundle is built on each read. The receiving side looks arguments up by these key
     * strings, so renaming a key breaks that lookup.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("path_media", this@ActionHomeFragmentToVideoPreviewFragment.pathMedia)
            putString("style_stamp", this@ActionHomeFragmentToVideoPreviewFragment.styleStamp)
            putString("detail_stamp", this@ActionHomeFragmentToVideoPreviewFragment.detailStamp)
            putString("view_location", this@ActionHomeFragmentToVideoPreviewFragment.viewLocation)
        }
}
