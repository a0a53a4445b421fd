/*
 * Navigation action from the video preview to the stamp screen, carrying a stamp style number and
 * a detail string. The navigation component reads actionId to pick the route and arguments to fill
 * the destination's bundle. equals and hashCode compare both values, so two directions with equal
 * values are interchangeable.
 */
package app.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnerio.timestamp.R

class ActionVideoPreviewFragmentToStampFragment(
	val styleStamp: Int,
	val detailStamp: String,
) : NavDirections {
	override val arguments: Bundle
		get() {
			// A new Bundle is built on every read, so no caller shares or mutates another's
			// arguments.
			return Bundle().also {
				it.putInt("style_stamp", styleStamp)
				it.putString("detail_stamp", detailStamp)
			}
		}

	override val actionId: Int
		get() = R.id.actionVideoPreviewFragmentToStampFragment

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ActionVideoPreviewFragmentToStampFragment) return false
		return other.styleStamp == styleStamp &&
		other.detailStamp == detailStamp
	}

	override fun hashCode(): Int {
		var result = styleStamp
		result = 31 * result + detailStamp.hashCode()
		return result
	}

	override fun toString(): String {
		return "ActionVideoPreviewFragmentToStampFragment(styleStamp=$styleStamp, detailStamp=$detailStamp)"
	}
}
