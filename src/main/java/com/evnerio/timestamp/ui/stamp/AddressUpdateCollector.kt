/*
 * Keeps the edited stamp's location in step with MainViewModel, driven only by the temperature
 * flow.
 */
package com.evnerio.timestamp.ui.stamp

import com.evnerio.timestamp.ui.activity.MainViewModel
import kotlinx.coroutines.flow.update

/** Puts the address and temperature MainViewModel finds into the edited stamp's location. */
class AddressUpdateCollector(
    private val mainViewModel: MainViewModel,
    private val stampViewModel: StampViewModel
) {
    suspend fun collect() {
        mainViewModel.temperature.collect { result ->
            // A null emission (nothing fetched yet) leaves the stamp unchanged.
            result ?: return@collect
            // The address is read when a temperature arrives rather than collected, so an address
            // change alone does not reach the stamp.
            val address = mainViewModel.address
            // update reruns the copy if uiState changed in between, so a concurrent edit of other
            // fields is not lost.
            stampViewModel.uiState.update {
                it.copy(location = it.location.copy(address = address, temperature = result.data))
            }
        }
    }
}
