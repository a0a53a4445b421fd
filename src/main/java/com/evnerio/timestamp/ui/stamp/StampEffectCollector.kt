/*
 * Turns StampViewModel's one-off editor events into fragment actions. Save hands the stamp back as
 * JSON through the fragment result API and leaves; close only leaves; the two location toggles
 * flip a LocationDetail flag and, when it turns on, ask for location permission with callbacks for
 * that option; the dialog events navigate with an action carrying the current value.
 */
package com.evnerio.timestamp.ui.stamp

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.model.LocationDetail
import com.google.gson.Gson
import kotlinx.coroutines.flow.update
import stamp.DateDialogAction
import stamp.NoteDialogAction
import stamp.AddressPermissionResult
import stamp.TemperaturePermissionResult
import stamp.AddressGrantedRefresh
import stamp.TemperatureGrantedRefresh
import stamp.SubjectDialogAction
import stamp.TemperatureDialogAction
import stamp.TimeDialogAction

/** Handles the stamp editor's events: save, back, the address/temperature toggles and dialogs. */
class StampEffectCollector(private val fragment: StampFragment) {

    /**
     * A getter, not a stored field, so it reads fragment.stampViewModel at each use rather than
     * once at construction.
     */
    private val viewModel: StampViewModel get() = fragment.stampViewModel

    suspend fun collect() {
        viewModel.eventFlow.collect { event ->
            when (event) {
                // Returns the edited stamp as JSON to the screen that opened the editor.
                is StampViewModel.Event.SaveStampEvent -> {
                    // The result is set before leaving, so it waits under "stamp_request" until
                    // the opener's listener is started; the opener must parse the JSON back into
                    // the stamp's type with Gson.
                    fragment.setFragmentResult(
                        "stamp_request",
                        bundleOf("stamp_result" to Gson().toJson(event.stamp))
                    )
                    fragment.findNavController().navigateUp()
                }
                // The top-left button leaves the editor without returning a stamp.
                StampViewModel.Event.CloseEvent -> fragment.findNavController().navigateUp()
                // The address option: switching it on asks for the location permission.
                StampViewModel.Event.ToggleAddressEvent -> toggleLocationOption(
                    { it.copy(enableAddress = !it.enableAddress) }, { it.enableAddress },
                    AddressGrantedRefresh(fragment), AddressPermissionResult(fragment)
                )
                // The temperature option: the same, for the temperature.
                StampViewModel.Event.ToggleTemperatureEvent -> toggleLocationOption(
                    { it.copy(enableTemperature = !it.enableTemperature) }, { it.enableTemperature },
                    TemperatureGrantedRefresh(fragment), TemperaturePermissionResult(fragment)
                )
                is StampViewModel.Event.ShowDateDialogEvent ->
                    fragment.navigateByAction(DateDialogAction(event.format))
                is StampViewModel.Event.ShowTimeDialogEvent ->
                    fragment.navigateByAction(TimeDialogAction(event.format24h))
                is StampViewModel.Event.ShowTemperatureDialogEvent ->
                    fragment.navigateByAction(TemperatureDialogAction(event.celsius))
                is StampViewModel.Event.ShowSubjectDialogEvent ->
                    fragment.navigateByAction(SubjectDialogAction(event.subject))
                is StampViewModel.Event.ShowNoteDialogEvent ->
                    fragment.navigateByAction(NoteDialogAction(event.note))
            }
        }
    }

    /** Flips one location option; switching it on asks for the location permission. */
    private fun toggleLocationOption(
        flip: (LocationDetail) -> LocationDetail,
        isOn: (LocationDetail) -> Boolean,
        onGranted: () -> Unit,
        onResult: (Boolean) -> Unit
    ) {
        // Flip first, then test the new value: the permission request is made only on an off-to-on
        // change, e.g. enableAddress false to true asks, true to false does not.
        viewModel.uiState.update { it.copy(location = flip(it.location)) }
        if (isOn(viewModel.uiState.value.location)) {
            // Both callbacks belong to the toggled option, so the grant and the result are handled
            // for that option only.
            fragment.requestPermissions(LOCATION_PERMISSIONS, onGranted, onResult)
        }
    }

    private companion object {
        /**
         * Coarse and fine location are requested together; the strings equal the platform's
         * Manifest.permission names.
         */
        val LOCATION_PERMISSIONS = listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    }
}
