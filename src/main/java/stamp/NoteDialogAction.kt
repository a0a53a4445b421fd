/*
 * Navigation directions from the stamp screen to the note dialog, passing note in the Bundle under
 * the "note" key. Equality and hashCode use only note, so two actions with the same note are
 * equal.
 */
package stamp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

class NoteDialogAction(
    val note: String
) : NavDirections {

    override val actionId: Int = R.id.action_stampFragment_to_noteDialog

    override val arguments: Bundle
        get() = Bundle().run {
            putString("note", note)
            this
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteDialogAction) return false
        return note == other.note
    }

    override fun hashCode(): Int = note.hashCode()

    override fun toString(): String = "ActionStampFragmentToNoteDialog(note=$note)"

}
