/*
 * Navigation directions from the home screen to the photo camera destination. They carry a media
 * path, stamp style, stamp detail and view location, all as strings under fixed snake_case bundle
 * keys.
 */
package app.home2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

data class ActionHomeFragmentToPhotoCameraFragment(
    val pathMedia: String,
    val styleStamp: String,
    val detailStamp: String,
    val viewLocation: String
) : NavDirections {
    override val actionId: Int = R.id.action_HomeFragment_to_PhotoCameraFragment

    /**
     * A fresh Bundle is built on each read. The receiving side looks arguments up by these key
     * strings, so renaming a key breaks that lookup.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("path_media", this@ActionHomeFragmentToPhotoCameraFragment.pathMedia)
            putString("style_stamp", this@ActionHomeFragmentToPhotoCameraFragment.styleStamp)
            putString("detail_stamp", this@ActionHomeFragmentToPhotoCameraFragment.detailStamp)
            putString("view_location", this@ActionHomeFragmentToPhotoCameraFragment.viewLocation)
        }
}
