/*
 * Holds the permission screen's state as two StateFlows set only through updatePermissions, which
 * PermissionFragment calls after each check. ViewState is also the EventViewModel event type, with
 * one request event per group plus OpenCamera. Writes go to the private mutable flows, and the
 * public fields are read-only views of them.
 */
package com.evnerio.timestamp.ui.permissions

import app.ads.EventViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the permission screen: which of the four permission groups are granted. The binding
 * (FragmentRequestBindingImpl) shows each group's icon from permissionsFlow, enables the action text from
 * accessEnabled, and turns taps into the ViewState events PermissionFragment handles.
 */
class PermissionViewModel : EventViewModel<PermissionViewModel.ViewState>() {

    enum class PermissionType { STORAGE, CAMERA, RECORD, LOCATION }

    sealed class ViewState {
        object StorageRequested : ViewState()
        object CameraRequested : ViewState()
        object RecordRequested : ViewState()
        object LocationRequested : ViewState()
        // The action text was tapped with at least one group granted: go on to the camera.
        object OpenCamera : ViewState()
    }

    /**
     * Both start empty or false, so the action text starts disabled until the first update.
     */
    private val granted = MutableStateFlow<List<PermissionType>>(emptyList())
    private val enabled = MutableStateFlow(false)

    /** The granted groups. */
    @JvmField
    val permissionsFlow: StateFlow<List<PermissionType>> = granted.asStateFlow()

    /** True once any group is granted: the action text is enabled. */
    @JvmField
    val accessEnabled: StateFlow<Boolean> = enabled.asStateFlow()

    fun updatePermissions(grantedTypes: List<PermissionType>) {
        granted.value = grantedTypes
        // Both flows come from one list, so they always agree: an empty list disables the action
        // text and [CAMERA] enables it. A StateFlow drops a value equal to its current one, so
        // setting the same list again emits nothing.
        enabled.value = grantedTypes.isNotEmpty()
    }
}
