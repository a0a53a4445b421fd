/*
 * Mirrors each non-null temperature result from the main view model into the stamp detail state's
 * location. The address written with it comes from the main view model. collect suspends for as
 * long as the flow runs.
 */
package com.evnerio.timestamp.ui.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.data.DataResult

class AddressUpdateCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.mainViewModel.temperature.collect(AddressUpdateEmitter(fragment))
    }

    private class AddressUpdateEmitter(private val fragment: HomeFragment) : FlowCollector<DataResult<Int?>?> {
        override suspend fun emit(value: DataResult<Int?>?) {
            value?.let { data ->
                val address = fragment.mainViewModel.address
                // update retries the copy if the state changes at the same time.
                fragment.viewModel.stampDetailState.update {
                    it.copy(location = it.location.copy(
                        address = address,
                        temperature = data.data
                    ))
                }
            }
        }
    }
}
