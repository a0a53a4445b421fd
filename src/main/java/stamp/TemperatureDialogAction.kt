/*
 * Navigation directions from the stamp screen to the temperature dialog, passing the flag as the
 * boolean "temperature" argument. Equality compares only that flag, and hashCode maps true to 1
 * and false to 0, so there are just two hash values.
 */
package stamp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

class TemperatureDialogAction(
    val temperature: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_stampFragment_to_temperatureDialog

    override val arguments: Bundle
        get() = Bundle().run {
            putBoolean("temperature", temperature)
            this
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemperatureDialogAction) return false
        return temperature == other.temperature
    }

    override fun hashCode(): Int = if (temperature) 1 else 0

    override fun toString(): String = "ActionStampFragmentToTemperatureDialog(temperature=$temperature)"
}
