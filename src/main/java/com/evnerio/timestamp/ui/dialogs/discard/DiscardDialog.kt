/*
 * Sets up a discard dialog with two text actions. actionText is bound to a Dismiss event and to a
 * debounced CancelClickListener, and closeText gets a debounced ExitClickListener.
 */
package com.evnerio.timestamp.ui.dialogs.discard

import com.evnerio.timestamp.R
import app.databinding.DialogDiscardBinding
import dialog.BaseDialog
import discarddialog.CancelClickListener
import discarddialog.ExitClickListener
import events.DialogEvent
import app.utils.setDebouncedClickListener

class DiscardDialog : BaseDialog<DialogDiscardBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId() = R.layout.action

    override fun setupListeners() {
        val clickEvents = listOf(
            R.id.actionText to DialogEvent.Dismiss
        )

        clickEvents.forEach { bindEvent(it.first, it.second) }
    }

    override fun bindViews() {
        // Both listeners use the same 500L interval and receive this dialog so they can act on it.
        binding.actionText.setDebouncedClickListener(
            500L,
            onClick = CancelClickListener(this)
        )

        binding.closeText.setDebouncedClickListener(
            500L,
            onClick = ExitClickListener(this)
        )
    }
}
