package com.evnerio.timestamp.ui.dialogs.note

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import app.databinding.NoteBinding
import events.DialogEvent
import notedialog.BaseDialog
import notedialog.NoteEventCollector
import notedialog.NoteResumeAction
import utils.collectFlowWhenStarted

class NoteDialog : BaseDialog<NoteBinding>() {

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

        // Prefills the field from the saved note. A missing note shows as an empty field.
        binding.edtNote.setText(viewModel.note)

        collectFlowWhenStarted(this, viewModel.eventFlow, NoteEventCollector(this, null))
    }

    override fun onResume() {
        super.onResume()
        viewModel.send(event = NoteViewModel.Event.NavigateUp, resumeAction = NoteResumeAction(null))
    }

    /**
     * The keyboard is hidden before super.onPause(), while the binding and window token are still
     * in use.
     */
    override fun onPause() {
        binding.apply {
            edtNote.clearFocus()
            // Hide the soft keyboard before the dialog is paused
            if (edtNote.context != null) {
                (edtNote.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(edtNote.windowToken, 0)
            }
        }
        super.onPause()
    }
}
