/*
 * Shows a time dialog bound to a TimeViewModel scoped to this dialog. The binding gets the view
 * model, then the view model's events are collected while the dialog is started and handed to a
 * TimeEventCollector built around this dialog.
 */
package com.evnerio.timestamp.ui.dialogs.time

import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import app.databinding.DialogTimeBinding
import dialog.BaseDialog
import time.TimeEventCollector
import app.utils.collectFlowWhenStarted

class TimeDialog : BaseDialog<DialogTimeBinding>() {

    private val viewModel by viewModels<TimeViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.time_dialog_base
    }

    override fun observeViewModel() {
        binding.apply {
            setViewModel(this@TimeDialog.viewModel)
            // Events are collected only while the dialog is started and are handled by
            // TimeEventCollector.
            this@TimeDialog.collectFlowWhenStarted(
                this@TimeDialog.viewModel.eventFlow,
                TimeEventCollector(this@TimeDialog)
            )
        }
    }
}
