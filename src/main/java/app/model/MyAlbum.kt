/*
 * Describes one media item by path, with selection flags and a duration, and supplies the DiffUtil
 * rules for comparing lists of them.
 */
package app.model

import androidx.recyclerview.widget.DiffUtil

data class MyAlbum(
    @JvmField val path: String,
    @JvmField val enableSelect: Boolean = false,
    @JvmField val duration: Long = -1L,
    @JvmField val selected: Boolean = false
) {
    override fun toString(): String {
        return "MyAlbum(path=$path, enableSelect=$enableSelect, duration=$duration, selected=$selected)"
    }

    companion object AlbumDiffCallback : DiffUtil.ItemCallback<MyAlbum>() {
        /**
         * Items count as the same only when every field is equal, while their contents match on
         * path alone.
         */
        override fun areItemsTheSame(oldItem: MyAlbum, newItem: MyAlbum): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MyAlbum, newItem: MyAlbum): Boolean {
            return oldItem.path == newItem.path
        }
    }
}
