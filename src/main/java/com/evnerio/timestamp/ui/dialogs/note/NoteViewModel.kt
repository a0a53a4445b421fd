/*
 * Holds the note being edited. The starting text comes from the "note" entry in SavedStateHandle,
 * noteFlow tracks the current text, and countFlow derives its length. Events request navigation
 * up, one of them carrying the note string, or going back.
 */
package com.evnerio.timestamp.ui.dialogs.note

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import app.ads.EventViewModel

class NoteViewModel(savedStateHandle: SavedStateHandle) : EventViewModel<NoteViewModel.Event>() {

    sealed class Event {
        data class NavigateUpWithNote(val note: String) : Event()

        object NavigateUp : Event()
        object Back : Event()
    }

    val note: String = savedStateHandle.get<String>("note").orEmpty()

    val noteFlow = MutableStateFlow(note)

    /**
     * Starts at the initial note's length. For example, typing "abc" sets noteFlow to "abc" and
     * countFlow emits 3. WhileSubscribed stops the upstream once no collector remains.
     */
    val countFlow = noteFlow.asStateFlow().flatMapLatest { flow { emit(it.length) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), note.length)

    /** The note field's text watcher (dialog_note): keeps [noteFlow] on the typed text. */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        noteFlow.value = s.toString()
    }
}
