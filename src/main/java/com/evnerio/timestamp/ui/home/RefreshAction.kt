/*
 * Callable action that reinitialises the stamp view through the fragment's view model.
 */
package com.evnerio.timestamp.ui.home

class RefreshAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.initStampView()
    }
}
