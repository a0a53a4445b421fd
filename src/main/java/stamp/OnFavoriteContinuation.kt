package stamp

import app.model.StyleStamp
import com.evnerio.timestamp.ui.stamp.StampViewModel

/**
 * Flips the favorite flag of the style held in stampFlow: it builds a new StyleStamp with the same
 * listed fields and isFavorite inverted, then hands it to styleStampRef.update. It returns early
 * when no style is loaded.
 */
suspend fun StampViewModel.onFavoriteContinuation() {
    val style: StyleStamp? = stampFlow.value
    style ?: return
    val isFavorite = !style.isFavorite
    style.run {
        StyleStamp(
            fontAssets = fontAssets,
            textColor = textColor,
            srcAssets = srcAssets,
            id = id,
            typeStamp = typeStamp,
            isFavorite = isFavorite
        )
    }.let { repository.styleStampRef.update(it) }
}
