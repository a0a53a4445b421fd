package sc

import app.model.StyleStamp

/** Clicks on a row of the stamp list (item_stamp): the row itself and its action button. */
interface ItemActions {
    fun onItemClick(style: StyleStamp?)
    fun onActionClick()
    /** The preview image of item_stamp_preview; item_stamp has none. */
    fun onPreviewClick() {}
}
