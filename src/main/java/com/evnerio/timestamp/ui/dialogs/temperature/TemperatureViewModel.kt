package com.evnerio.timestamp.ui.dialogs.temperature

import androidx.lifecycle.SavedStateHandle
import app.ads.EventViewModel

internal class TemperatureViewModel(
	savedStateHandle: SavedStateHandle
) : EventViewModel<TemperatureViewModel.UiEvent>() {

	val celsius = savedStateHandle.b<Boolean>(false, KEY_TEMPERATURE)

	private companion object {
		// The same key TemperatureDialog uses to pass its result back.
		const val KEY_TEMPERATURE = "temperature"
	}

	internal sealed class UiEvent {
		data class NavigateUpWithCelsius(val celsius: Boolean) : UiEvent()
	}
}
