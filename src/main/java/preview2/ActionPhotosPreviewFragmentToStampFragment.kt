/*
 * Navigation action to the stamp screen that carries a stamp style number and detail text, packed
 * into a Bundle under fixed string keys.
 */
package preview2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

public data class ActionPhotosPreviewFragmentToStampFragment(
  public val styleStamp: Int,
  public val detailStamp: String,
) : NavDirections {
  public override val actionId: Int get() =
      R.id.action_photos_preview_fragment_to_stamp_fragment

  public override val arguments: Bundle get() {
    // A new Bundle is built on every access.
    val result = Bundle()
    result.putInt("style_stamp", this.styleStamp)
    result.putString("detail_stamp", this.detailStamp)
    return result
  }
}
