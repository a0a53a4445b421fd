/*
 * Navigation directions from the home screen to the stamp destination. They carry the stamp style
 * and its detail text.
 */
package app.home2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

data class ActionHomeFragmentToStampFragment(
    val styleStamp: Int,
    val detailStamp: String
) : NavDirections {
    override val actionId: Int = R.id.action_HomeFragment_to_StampFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // Here style_stamp is stored as an Int, while the camera and preview directions store
            // it as a String, so it must be read with getInt.
            putInt("style_stamp", this@ActionHomeFragmentToStampFragment.styleStamp)
            putString("detail_stamp", this@ActionHomeFragmentToStampFragment.detailStamp)
        }
}
