/*
 * Publishes guide screen events, whose only kind is CheckPermissions, plus an integer state that
 * starts at 0 and is exposed read-only as uiState.
 */
package com.evnerio.timestamp.ui.guide

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ads.EventViewModel

class GuideViewModel : EventViewModel<GuideViewModel.UiEvent>() {

    @JvmField
    val stateFlow = MutableStateFlow(0)
    @JvmField
    val uiState = stateFlow.asStateFlow()

    sealed class UiEvent {
        object CheckPermissions : UiEvent()
    }

}
