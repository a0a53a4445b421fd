/*
 * Reads the temperature flag from saved state and sets the event type the dialog uses to return
 * it.
 */
package com.evnerio.timestamp.ui.dialogs.temperature

import androidx.lifecycle.SavedStateHandle
import app.ads.EventViewModel

internal class TemperatureViewModel(
	savedStateHandle: SavedStateHandle
) : EventViewModel<TemperatureViewModel.UiEvent>() {

	/**
	 * Defaults to false when the argument is missing.
	 */
	val celsius = savedStateHandle.getStateFlow(KEY_TEMPERATURE, false)

	private companion object {
		// The argument StampFragment opens the dialog with.
		const val KEY_TEMPERATURE = "temperature"
	}

	internal sealed class UiEvent {
		data class NavigateUpWithCelsius(val celsius: Boolean) : UiEvent()
	}
}
