package com.evnerio.timestamp.ui.intro

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import settings.IntroSettings
import app.ads.EventViewModel

@HiltViewModel
class IntroViewModel @Inject constructor(
  private val manager: IntroSettings
) : EventViewModel<IntroViewModel.UiState>() {

  /**
   * Advance and Finish arrive through eventFlow: Advance steps the pager, Finish navigates to
   * main.
   */
  sealed class UiState {
    object Advance : UiState()
    object Finish : UiState()
  }

  private val titleState = MutableStateFlow("")
  @JvmField
  val titleFlow = titleState.asStateFlow()

  /** The title of the page on screen; IntroPageChangeCallback sets it as pages change. */
  fun setTitle(title: String) {
    titleState.value = title
  }

  // Taps on "next" so far; the binding's click handler counts them (Advance twice, then Finish).
  @JvmField var nextClickCount = 0

  init {
    viewModelScope.launch {
      // SHOW_INTRO is stored as false on creation, before Finish, so leaving early still saves
      // false.
      manager.save(IntroSettings.Keys.showIntroKey, false)
    }
  }

}
