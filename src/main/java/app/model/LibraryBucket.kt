/*
 * Describes a media bucket with its items and supplies a shared DiffUtil callback for list
 * diffing.
 */
package app.model

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil

data class LibraryBucket(
    @JvmField val name: String,
    @JvmField val totalMedia: Int,
    @JvmField val firstMedia: Uri,
    @JvmField val selected: Boolean,
    val listMedia: List<LibraryMedia>
) {

    companion object {
        val diffCallback: LibraryBucketDiffCallback = LibraryBucketDiffCallback()
    }

    class LibraryBucketDiffCallback : DiffUtil.ItemCallback<LibraryBucket>() {

        override fun areContentsTheSame(oldItem: LibraryBucket, newItem: LibraryBucket): Boolean {
            return oldItem == newItem
        }

        /**
         * Same name means same item; any other field change, including listMedia, then counts as
         * changed content through data-class equality.
         */
        override fun areItemsTheSame(oldItem: LibraryBucket, newItem: LibraryBucket): Boolean {
            return oldItem.name == newItem.name
        }
    }
}
