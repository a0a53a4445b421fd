/*
 * Asks the album screen for a normal refresh through its refresh channel.
 */
package ui.myalbum

import app.model.SaveMode
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel

suspend fun requestAlbumRefresh(viewModel: MyAlbumViewModel) {
    // Sends NORMAL on each call and suspends until the channel accepts it.
    viewModel.refreshEvent.send(
        SaveMode.NORMAL
    )
}
