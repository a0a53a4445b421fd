/*
 * Callback contract for album rows. Both taps pass the row's model, which may be null.
 */
package listener

import app.model.MyAlbum

/** Taps on a My Album row (item_album): the picture itself, and the selection cover shown in selection mode. */
interface AlbumItemListener {
    fun onItemChecked(model: MyAlbum?)
    fun onAlbumClick(model: MyAlbum?)
}
