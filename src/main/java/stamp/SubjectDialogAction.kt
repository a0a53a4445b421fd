/*
 * Navigation directions from the stamp screen to the subject dialog, passing subject in the Bundle
 * under the "subject" key. Equality and hashCode use only subject, so two actions with the same
 * subject are equal.
 */
package stamp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

class SubjectDialogAction(
    val subject: String
) : NavDirections {

    override val actionId: Int = R.id.action_stampFragment_to_subjectDialog

    override val arguments: Bundle
        get() = Bundle().run {
            putString("subject", subject)
            this
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubjectDialogAction) return false
        return subject == other.subject
    }

    override fun hashCode(): Int = subject.hashCode()

    override fun toString(): String = "ActionStampFragmentToSubjectDialog(subject=$subject)"

}
