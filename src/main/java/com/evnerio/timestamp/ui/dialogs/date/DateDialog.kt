/*
 * Shows the date-format dialog. It binds DateViewModel to the layout, and the close button
 * dismisses the dialog. Events from the view model go to DateEventCollector only while the dialog
 * is started.
 */
package com.evnerio.timestamp.ui.dialogs.date

import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import app.databinding.DialogDateBinding
import dialog.BaseDialog
import dialog.DateEventCollector
import events.DialogEvent
import app.utils.collectFlowWhenStarted

class DateDialog : BaseDialog<DialogDateBinding>() {

    private val viewModel: DateViewModel by viewModels()

    override fun getLayoutId() = R.layout.dialog_date

    override fun setupViews() {
        // A tap on the close button sends DialogEvent.Dismiss.
        bindEvent(R.id.close_btn, DialogEvent.Dismiss)
    }

    override fun observeViewModel() {

        binding.viewModel = viewModel

        // Events are handled by DateEventCollector only while the dialog is started.
        collectFlowWhenStarted(viewModel.eventFlow, DateEventCollector(this))
    }

    companion object {
        const val initialPosition = 0
    }
}
