/*
 * Navigation action to the delete dialog; each read of arguments builds a new Bundle from the two
 * fields.
 */
package ui.myalbum

import android.os.Bundle

import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

/**
 * Without arguments, the count defaults to 0 and typeDelete to true.
 */
data class ActionMyAlbumFragmentToDeleteDialog(
    val totalDelete: Int = 0,
    val typeDelete: Boolean = true
) : NavDirections {
    override val actionId: Int = R.id.action_myAlbumFragment_to_deleteDialog

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("total_delete", this@ActionMyAlbumFragmentToDeleteDialog.totalDelete)
            putBoolean("type_delete", this@ActionMyAlbumFragmentToDeleteDialog.typeDelete)
        }
}
