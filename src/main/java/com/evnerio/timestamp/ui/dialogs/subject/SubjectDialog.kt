/*
 * Shows a list of subjects and, when one is tapped, sends NavigateUpWithSubject with that text to
 * the view model. The adapter is marked with the subject already chosen, and
 * SubjectDialogCollector is started once the view is set up. The scroll state is saved into the
 * view model on pause, so it survives when the view is rebuilt.
 */
package com.evnerio.timestamp.ui.dialogs.subject

import app.ui.adapters.SubjectTextAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.dialogs.subject.SubjectViewModel.UiEvent
import app.databinding.DialogSubjectBinding
import events.DialogEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import style.TextClickListener
import dialog.BaseDialog
import subject.SubjectDialogCollector
import app.utils.collectWhenViewLifecycleStarted

class SubjectDialog :
	BaseDialog<DialogSubjectBinding>(), TextClickListener {

	internal val viewModel by viewModels<SubjectViewModel>()
	/**
	 * Created once per fragment and kept across view rebuilds; taps come back through onTextClick
	 * because the dialog sets itself as the selection.
	 */
	internal val adapter by lazy { SubjectTextAdapter(layoutInflater).also { it.selection = this } }

	override fun onTextClick(subject: String?) {
		// A null subject is ignored, and no event is sent.
		subject ?: return
		viewModel.sendEvent(UiEvent.NavigateUpWithSubject(subject))
	}

	override fun onDestroyView() {
		// Clears the adapter before the view goes, so the RecyclerView stops pointing at an
		// adapter that lives longer than it.
		binding.recyclerView.adapter = null
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// Keep the list's scroll state in the view model while the dialog is paused
		viewModel.listState = binding.recyclerView.layoutManager?.onSaveInstanceState()
	}

	override fun getLayoutId() = R.layout.dialog_subject

	override fun setupHeader() {
		bindEvent(R.id.subjectTopBar, DialogEvent.Dismiss)
	}

	override fun setupViews() {
		adapter.run {
			// The list arrives later through SubjectDialogCollector, so restoring scroll position waits until
			// items exist.
			stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
			// Hands the subject from the saved arguments to the adapter.
			this.subject = viewModel.subject
		}

		binding.recyclerView.run {
			adapter = this@SubjectDialog.adapter
			setHasFixedSize(true)
			itemAnimator = null
		}

		collectWhenViewLifecycleStarted(SubjectDialogCollector(this))
	}
}
