/*
 * Sets up a dialog for editing a note. It fills editText from NoteViewModel, binds bottomText to a
 * Dismiss event, and hands view model events to NoteEventCollector while started. On pause it
 * clears the field's focus and hides the soft keyboard before the base onPause runs.
 */
package com.evnerio.timestamp.ui.dialogs.note

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import app.databinding.DialogNoteBinding
import events.DialogEvent
import dialog.BaseDialog
import notedialog.NoteEventCollector
import app.utils.collectFlowWhenStarted

class NoteDialog : BaseDialog<DialogNoteBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId() = R.layout.note

    private val viewModel: NoteViewModel by viewModels()

    override fun setupListeners() {
        val clickEvents = listOf(
            R.id.bottomText to DialogEvent.Dismiss
        )

        clickEvents.forEach { bindEvent(it.first, it.second) }
    }

    override fun bindViews() {
        binding.viewModel = viewModel

        // Seeds the field with the note read when the view model was created, or an empty string
        // if none was saved.
        binding.editText.setText(viewModel.note)

        collectFlowWhenStarted(viewModel.eventFlow, NoteEventCollector(this))
    }

    override fun onPause() {
        binding.apply {
            editText.clearFocus()
            // Hide the soft keyboard before the dialog is paused
            if (editText.context != null) {
                (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }
        // The keyboard is hidden while the window token is still attached, before the base class
        // pauses.
        super.onPause()
    }
}
