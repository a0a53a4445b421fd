package subjectdialog

/** The dialogs' one base under this package's name. */
typealias BindingDialog<B> = dialog.BaseDialog<B>
