package discarddialog

/** The dialogs' one base under this package's name. */
typealias BaseDialog<B> = dialog.BaseDialog<B>
