/*
 * Shows a delete confirmation dialog bound to DeleteViewModel, whose events DeleteEventCollector
 * handles while the dialog is started.
 */
package com.evnerio.timestamp.ui.dialogs.delete

import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import app.databinding.DialogDeleteBinding
import dialog.BaseDialog
import deletedialog.DeleteEventCollector
import app.utils.collectFlowWhenStarted

class DeleteDialog : BaseDialog<DialogDeleteBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId() = R.layout.delete_dialog

    private val viewModel: DeleteViewModel by viewModels()

    override fun bindViews() {
        binding.viewModel = viewModel
        // The collector is given this dialog so it can act on the dialog when an event arrives.
        collectFlowWhenStarted(viewModel.eventFlow, DeleteEventCollector(this))
    }
}
