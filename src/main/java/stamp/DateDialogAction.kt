/*
 * Navigation directions from the stamp screen to the date dialog, passing date in the Bundle under
 * the "date" key. Equality and hashCode use only date, so two actions with the same date are
 * equal.
 */
package stamp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

class DateDialogAction(
    val date: String
) : NavDirections {

    override val actionId: Int = R.id.action_stampFragment_to_dateDialog

    override val arguments: Bundle
        get() = Bundle().run {
            putString("date", date)
            this
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateDialogAction) return false
        return date == other.date
    }

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "ActionStampFragmentToDateDialog(date=$date)"

}
