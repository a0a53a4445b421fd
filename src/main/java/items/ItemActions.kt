/*
 * Callback contract for stamp style rows. Only the style pick must be implemented, and the two
 * secondary clicks default to no-ops.
 */
package items

import app.model.StyleStamp

/**
 * Clicks on a row of a stamp style list (item_stamp on the home screen, item_stamp_preview in the
 * previews; both bound by StyleStampAdapter): the row picks its style, and its second button is the
 * action (home) or preview click. A screen that has no handler for the second button ignores it.
 */
interface ItemActions {
    fun onItemClick(item: StyleStamp)
    fun onActionClick() {}
    fun onPreviewClick() {}
}
