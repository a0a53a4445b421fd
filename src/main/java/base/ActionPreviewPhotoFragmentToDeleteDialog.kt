/*
 * Navigation directions from the photo preview to the delete dialog. NavController uses actionId
 * to find the destination and passes the built arguments bundle to it.
 */
package base

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

/**
 * The photo preview's action to the delete dialog, with the arguments the dialog reads
 * ("total_delete", "type_delete"; -1 and true for the one photo shown).
 */
data class ActionPreviewPhotoFragmentToDeleteDialog(val totalDelete: Int, val typeDelete: Boolean) : NavDirections {
    override val actionId: Int = R.id.actionPreviewPhotoFragmentToDeleteDialog

    /**
     * A new Bundle is built on every read, so changes to one copy never reach later reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("total_delete", totalDelete)
            putBoolean("type_delete", typeDelete)
        }
}
