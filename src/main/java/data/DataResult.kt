package data

/** Another name for [app.data.DataResult]; its cases are reached through app.data.DataResult. */
typealias DataResult<T> = app.data.DataResult<T>
