/*
 * A closed set of click actions for dialog views; Dismiss is the only one.
 */
package events

/** What a click on a dialog's view does (see dialog.BaseDialog.bindEvent). */
sealed class DialogEvent {
    object Dismiss : DialogEvent()
}
