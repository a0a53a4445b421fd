/*
 * Binds its view model to the layout and waits for NavigateUpWithCelsius. When that event arrives,
 * it posts the boolean as a fragment result and then navigates up.
 */
package com.evnerio.timestamp.ui.dialogs.temperature

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evnerio.timestamp.R
import app.databinding.DialogTemperatureBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import events.DialogEvent
import dialog.BaseDialog
import app.utils.collectFlowWhenStarted

internal class TemperatureDialog :
	BaseDialog<DialogTemperatureBinding>() {

	private val viewModel by viewModels<TemperatureViewModel>()

	override fun getLayoutId() = R.layout.dialog_temperature

	override fun setupHeader() {
		bindEvent(R.id.temperatureTopBar, DialogEvent.Dismiss)
	}

	override fun setupViews() {
		// Lets the data-bound layout read the view model's values and send its events.
		binding.viewModel = viewModel

		collectFlowWhenStarted(viewModel.eventFlow) { event ->
			if (event is TemperatureViewModel.UiEvent.NavigateUpWithCelsius) {
				findNavController().run {
					// The result goes out under the keys StampFragment listens for, then the dialog
					// closes.
					setFragmentResult("temperature_request", bundleOf("temperature_result" to event.celsius))
					navigateUp()
				}
			}
		}
	}
}
