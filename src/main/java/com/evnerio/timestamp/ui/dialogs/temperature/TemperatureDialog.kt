package com.evnerio.timestamp.ui.dialogs.temperature

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evnerio.timestamp.R
import databinding.DialogTemperatureBinding
import style.TextStyle
import temperaturedialog.BaseDialog
import utils.collectFlowWhenStarted

internal class TemperatureDialog :
	BaseDialog<DialogTemperatureBinding>() {

	private val viewModel by viewModels<TemperatureViewModel>()

	override fun layoutId() = R.layout.dialog_temperature

	override fun setupHeader() {
		setupButton(R.id.temperatureTopBar, TextStyle.CLOSE)
	}

	override fun setupViews() {
		binding.viewModel = viewModel

		// Only NavigateUpWithCelsius is handled; other events are ignored.
		collectFlowWhenStarted(viewModel.eventFlow) { event ->
			if (event is TemperatureViewModel.UiEvent.NavigateUpWithCelsius) {
				findNavController().run {
					// The result goes to the previous entry before navigating up. With no previous
					// entry the value is dropped, but the dialog still closes.
					previousBackStackEntry?.savedStateHandle?.set("temperature", event.celsius)
					navigateUp()
				}
			}
		}
	}
}
