/*
 * Navigation action to the delete dialog. It passes a count and a type flag under the keys
 * "total_delete" and "type_delete". Each read of arguments builds a new Bundle.
 */
package app.preview.video

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

data class ActionPreviewVideoFragmentToDeleteDialog(
    val totalDelete: Int = 0,
    val typeDelete: Boolean = true
) : NavDirections {
    override val actionId: Int = R.id.actionPreviewVideoFragmentToDeleteDialog

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putInt("total_delete", totalDelete)
                putBoolean("type_delete", typeDelete)
            }
        }
}
