package sc

import app.model.MyAlbum

/** Clicks on a row of the album grid (item_my_album): the row itself and its select badge. */
interface ItemViewModel {
    fun onItemClicked(item: MyAlbum?)
    fun onSelectClicked(item: MyAlbum?)
}
