/*
 * Keeps the dialog's state: the subject passed in, the saved scroll state and the subject list
 * read from a string array resource.
 */
package com.evnerio.timestamp.ui.dialogs.subject

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.evnerio.timestamp.R
import app.ads.AndroidEventViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class SubjectViewModel(
	savedStateHandle: SavedStateHandle,
	application: Application
) : AndroidEventViewModel<SubjectViewModel.UiEvent>(application) {

	/**
	 * Falls back to an empty string when no "subject" argument was given.
	 */
	val subject: String = savedStateHandle["subject"] ?: ""

	var listState: Parcelable? = null

	/**
	 * Built once when the view model is created; nothing here changes its value.
	 */
	val subjects = (
		MutableStateFlow(
			getApplication<Application>().resources
				.getStringArray(R.array.stamp_subject)
				.asList()
		)
	).asStateFlow()

	internal sealed class UiEvent {
		data class NavigateUpWithSubject(val subject: String) : UiEvent()
	}
}
