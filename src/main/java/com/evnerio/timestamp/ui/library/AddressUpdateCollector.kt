/*
 * Keeps the library screen's location in step with the main view model. Each non-null temperature
 * result is merged, together with the main view model's current address, into a copy of the
 * library view model's state. The state object is replaced as a whole and never changed in place.
 */
package com.evnerio.timestamp.ui.library

import app.data.DataResult
import com.evnerio.timestamp.ui.activity.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddressUpdateCollector(private val fragment: LibraryFragment) {

    suspend fun collect() {
        // The cast throws ClassCastException if the held value is not a MainViewModel.
        val temperature = fragment.mainViewModel.temperature
        // Suspends for as long as the temperature flow runs, with one emitter serving all results.
        temperature.collect(AddressUpdateEmitter(fragment))
    }

    class AddressUpdateEmitter(private val fragment: LibraryFragment) : FlowCollector<DataResult<Int>?> {
        override suspend fun emit(value: DataResult<Int>?) {
            // A null result leaves the library state untouched
            value?.let {
                with(fragment.viewModel) {
                    // Address is read when each temperature arrives, so an address change alone
                    // does not update the state.
                    val address = fragment.mainViewModel.address
                    // copy keeps every other location field and swaps only the address and
                    // temperature, e.g. a result whose data is 21 sets the temperature to 21.
                    val location = state.location.copy(address = address, temperature = it.data)
                    // The outer state is copied too, so the new location reaches the view model
                    // only through this assignment.
                    state = state.copy(location = location)
                }
            }
        }
    }
}
