/*
 * Navigation directions from the stamp screen to the time dialog, passing the flag as the boolean
 * "time" argument. Equality compares only that flag, and hashCode is 1 for true and 0 for false.
 */
package stamp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

class TimeDialogAction(
    val time: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_stampFragment_to_timeDialog

    override val arguments: Bundle
        get() = Bundle().run {
            putBoolean("time", time)
            this
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeDialogAction) return false
        return time == other.time
    }

    override fun hashCode(): Int = if (time) 1 else 0

    override fun toString(): String = "ActionStampFragmentToTimeDialog(time=$time)"
}
