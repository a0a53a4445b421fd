/*
 * Feeds listData results into the fragment's adapter, skipping results that are null, not Success,
 * or carry no data.
 */
package com.evnerio.timestamp.ui.my_album

import app.model.MyAlbum
import app.data.DataResult
import kotlinx.coroutines.flow.collect

class ListDataObserver(val fragment: MyAlbumFragment) {

    suspend fun observe(viewModel: MyAlbumViewModel) {
        viewModel.listData.collect {
            showListData(fragment, it)
        }
    }

    private fun showListData(fragment: MyAlbumFragment, result: DataResult<*>?) {
        result ?: return

        if (result is DataResult.Success<*>) {
            val data = result.data ?: return

            @Suppress("UNCHECKED_CAST")
            fragment.adapterLazy.value.submitList(data as List<MyAlbum>) {
                // This runs in the commit callback, so layout state is restored only after the
                // adapter holds the new items.
                fragment.restoreLayoutState()
            }
        }
    }
}
