/*
 * Turns IntroSettings.introState into an eagerly started StateFlow. For each non-null value, it
 * waits 6000 ms and then sends ShowIntro for true or SkipIntro for false through EventViewModel's
 * sendEvent.
 */
package com.evnerio.timestamp.ui.splash

import androidx.lifecycle.viewModelScope
import app.ads.EventViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.IntroSettings

@HiltViewModel
class SplashViewModel @Inject constructor(manager: IntroSettings): EventViewModel<SplashViewModel.ViewState>() {

    private val stateFlow : StateFlow<Boolean?> = manager.introState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null,
    )

    init {
        viewModelScope.launch {
            stateFlow.collect {
                // Null is the stateIn initialValue, and null values are skipped, so no event is
                // sent until a Boolean arrives.
                if(it == null) return@collect
                delay(6000L)
                if (it) {
                    sendEvent(ViewState.ShowIntro)
                }else{
                    sendEvent(ViewState.SkipIntro)
                }
            }
        }
    }

    sealed class ViewState {
        data object ShowIntro : ViewState()
        data object SkipIntro : ViewState()
    }
}
