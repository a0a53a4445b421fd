/*
 * Subscribes to the home view model's isConnected flow and asks the main view model for location
 * data on a true emission, but only if the location permission check passes at that moment. One
 * handler instance serves every emission, and the check runs again each time.
 */
package com.evnerio.timestamp.ui.home

import kotlinx.coroutines.flow.FlowCollector

class ConnectivityCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        // Suspends here until the flow completes or the calling coroutine is cancelled, and each
        // true emission requests again.
        fragment.viewModel.isConnected.collect(ConnectivityHandler(fragment))
    }

    private class ConnectivityHandler(private val fragment: HomeFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Recomputed on every emission from both the coarse and fine location permission
            // names.
            val hasPermission = app.utils.hasPermissions(
                fragment.requireContext(),
                listOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            )
            // Location is requested only when the emitted value is true and hasPermission holds;
            // otherwise nothing happens.
            if (value && hasPermission) {
                fragment.mainViewModel.requireLocationData()
            }
        }
    }
}
