/*
 * Java reads data directly as a field through @JvmField. Only Error also holds the cause, as
 * throwable.
 */
package app.data

/**
 * The state of a load: Loading while it runs, then Success or Error. Each carries the data known at
 * that point (null when none).
 */
sealed class DataResult<out T>(@JvmField val data: T?) {
    class Success<out T>(data: T?) : DataResult<T>(data)

    class Loading<out T>(data: T?) : DataResult<T>(data)

    class Error<out T>(data: T?, val throwable: Throwable) : DataResult<T>(data)
}
