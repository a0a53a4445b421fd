/*
 * Callback contract for text rows, where the text may be null.
 */
package style

/** Click on a text row (item_subject): [text] is the row's text. */
interface TextClickListener {
    fun onTextClick(text: String?)
}
