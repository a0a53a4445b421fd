/*
 * Navigation action to the library photo preview, passing the chosen media id and the serialized
 * media list under id_preview_media and list_preview_media.
 */
package app.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

public data class ActionLibraryFragmentToPreviewPhotoLibraryFragment(
    public val idPreviewMedia: Long,
    public val listPreviewMedia: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_preview_photo_library

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The id is stored as a Long, so the destination must read it as a Long.
            result.putLong("id_preview_media", this.idPreviewMedia)
            result.putString("list_preview_media", this.listPreviewMedia)
            return result
        }
}
