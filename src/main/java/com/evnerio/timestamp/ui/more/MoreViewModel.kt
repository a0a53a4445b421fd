/*
 * Declares the four one-off events the More screen's fragment receives and acts on.
 */
package com.evnerio.timestamp.ui.more

import app.ads.EventViewModel

class MoreViewModel : EventViewModel<MoreViewModel.UiEvent>() {
    sealed class UiEvent {
        object Share : UiEvent()
        object Rate : UiEvent()
        object OpenDocs : UiEvent()
        object Close : UiEvent()
    }
}
