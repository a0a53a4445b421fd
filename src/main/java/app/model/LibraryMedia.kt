/*
 * A media item defaulting to id 0, an empty Uri, duration -1 and unselected, plus a shared
 * DiffUtil callback.
 */
package app.model

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil

data class LibraryMedia(
    val id: Long = 0,
    @JvmField val uri: Uri = Uri.EMPTY,
    @JvmField val duration: Long = -1,
    @JvmField val selected: Boolean = false
) {

    companion object {

        val diffCallback = LibraryMediaDiffCallback()
    }

    class LibraryMediaDiffCallback : DiffUtil.ItemCallback<LibraryMedia>() {

        override fun areContentsTheSame(oldItem: LibraryMedia, newItem: LibraryMedia): Boolean {
            return oldItem == newItem
        }

        /**
         * Items are matched by id, so all defaulted items share id 0 and look like one item.
         */
        override fun areItemsTheSame(oldItem: LibraryMedia, newItem: LibraryMedia): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
