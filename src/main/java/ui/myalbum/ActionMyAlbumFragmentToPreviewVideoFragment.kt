/*
 * Navigation action to the video preview screen, passing one string under the key preview_media in
 * a Bundle built on each read.
 */
package ui.myalbum

import android.os.Bundle

import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

data class ActionMyAlbumFragmentToPreviewVideoFragment(
    val previewMedia: String
) : NavDirections {
    override val actionId: Int = R.id.action_myAlbumFragment_to_previewVideoFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("preview_media", this@ActionMyAlbumFragmentToPreviewVideoFragment.previewMedia)
        }
}
