package com.evnerio.timestamp.ui.dialogs.subject

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.common.api.internal.f0_2
import com.evnerio.timestamp.R
import app.ads.AndroidEventViewModel
import flows.toStateFlow

internal class SubjectViewModel(
	savedStateHandle: SavedStateHandle,
	application: Application
) : AndroidEventViewModel<SubjectViewModel.UiEvent>(application) {

	/**
	 * A missing argument becomes an empty string, so the subject is never null.
	 */
	val subject: String = savedStateHandle["subject"] ?: ""

	/**
	 * Holds the list's scroll state across view recreation.
	 */
	var listState: Parcelable? = null

	/**
	 * Built once from the string-array resource when the view model is created.
	 */
	val subjects = toStateFlow(
		f0_2.a(
			getApplication<Application>().resources
				.getStringArray(R.array.stamp_subject)
				.asList()
		)
	)

	internal sealed class UiEvent {
		data class NavigateUpWithSubject(val subject: String) : UiEvent()
	}
}
